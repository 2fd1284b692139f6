package navigation

import android.content.Intent
import android.net.Uri
import com.lornelix.core.MainActivity
import destinations.Destination

/**
 * Opens a [Destination] from anywhere: as the app's own deep link, handed to MainActivity (the
 * camera history link a push notification opens).
 */
object Navigator {
    fun navigate(destination: Destination) {
        val uri = when (destination) {
            is Destination.DeviceEvent -> Uri.parse(
                "een://demo.videocloud.example/#/camera_history/${destination.deviceId}/${Uri.encode(destination.eventTimestamp)}"
            )
            // A camera's details open straight from its event, not through a link.
            is Destination.CameraDetails -> return destination.navigate()
        }
        NavigationManager.context.startActivity(
            Intent(Intent.ACTION_VIEW, uri, NavigationManager.context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }
}
