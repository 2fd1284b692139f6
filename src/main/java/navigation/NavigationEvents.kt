package navigation

import android.content.Context
import android.content.Intent
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import destinations.Destination

/** The same event type under the package the deep links import it from. */
typealias NavigationEvent = com.lornelix.core.coordinator.navigation.NavigationEvent

/**
 * Events that a deep link (or a push notification) resolves to.
 */
sealed class NavigationEvents : NavigationEvent() {
    data class HistoryBrowser(val bridgeId: String, val cameraId: String) : NavigationEvents()
}

/**
 * Holds the application context that events are navigated with.
 */
object NavigationManager {
    lateinit var context: Context
        private set

    /** Keeps the application context, never an activity. */
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}

/**
 * Opens the screen of this event from the application context.
 */
fun NavigationEvent.navigate() {
    when (this) {
        is NavigationEvents.HistoryBrowser -> startHistoryBrowser(HistoryBrowserActivity.Args(cameraId))
        is Destination.CameraDetails -> startHistoryBrowser(
            HistoryBrowserActivity.Args(camera.id, camera, multipartUrl)
        )
        else -> Unit
    }
}

private fun startHistoryBrowser(args: HistoryBrowserActivity.Args) {
    val context = NavigationManager.context
    context.startActivity(
        Intent(context, HistoryBrowserActivity::class.java)
            .putExtra(HistoryBrowserActivity.ARGS_KEY, args)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
