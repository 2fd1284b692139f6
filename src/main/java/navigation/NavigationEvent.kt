// Stands in for the absent app classes navigation.NavigationEvent and navigation.NavigationEvents
// (imported by the deep links): a navigation request made outside a screen.
package navigation

import org.greenrobot.eventbus.EventBus

/** A navigation request; navigate() posts it on the default EventBus to the screen that routes it. */
abstract class NavigationEvent {
    fun navigate() = EventBus.getDefault().post(this)
}

/** The navigation events the deep links create. */
sealed class NavigationEvents : NavigationEvent() {
    /** Open the history browser of a camera of a bridge. */
    data class HistoryBrowser(val bridgeId: String, val cameraId: String) : NavigationEvents()
}
