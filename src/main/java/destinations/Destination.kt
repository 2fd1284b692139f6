package destinations

import com.lornelix.core.model.device.Camera
import navigation.NavigationEvent

/**
 * Screens that a list opens with `navigate()` (navigation.navigate), outside any one graph.
 */
sealed class Destination : NavigationEvent() {
    /** The camera's live view and history, with the multipart stream URL of its preview when known. */
    data class CameraDetails(val camera: Camera, val multipartUrl: String? = null) : Destination()
    /** The recorded video of a device at the time of an event (ISO-8601). */
    data class DeviceEvent(val deviceId: String, val eventTimestamp: String) : Destination()
}
