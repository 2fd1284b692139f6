package device

import com.lornelix.core.model.device.Camera
import org.joda.time.DateTime

/** Things a user can do with a device from a screen that shows it. */
sealed class DeviceActions {
    /** Recorded video of [device] at [eventTimestamp] (the latest when null), in the history browser. */
    data class ViewPastRecording(val device: Camera, val eventTimestamp: DateTime?) : DeviceActions()
}
