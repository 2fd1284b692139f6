package dispatcher

import actions.CameraAction
import destinations.Destination
import navigation.navigate

/** Carries out a camera action: opening a camera goes to its details (history browser). */
fun CameraAction.dispatch() = when (this) {
    is CameraAction.Open -> Destination.CameraDetails(camera).navigate()
}
