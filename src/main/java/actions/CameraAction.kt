package actions

import com.lornelix.core.model.device.Camera

/** Things a user asks of a camera from a preview, handled by [dispatcher.dispatch]. */
sealed class CameraAction {
    /** Open the camera (its live video and history). */
    data class Open(val camera: Camera) : CameraAction()
}
