package navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable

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
        is NavigationEvents.HistoryBrowser -> openHistoryBrowser(cameraId)
        else -> Unit
    }
}

/** The history browser's activity, of the live-view area; named here so the shell builds without it. */
private const val HISTORY_BROWSER_ACTIVITY = "com.lornelix.core.ui.history_browser.HistoryBrowserActivity"

/**
 * Starts the history browser of [cameraId] in a new task, with HistoryBrowserActivity.Args(cameraId)
 * under its ARGS_KEY. While that activity is not in the build the event opens nothing.
 * Once it is, this can name it directly: Intent(context, HistoryBrowserActivity::class.java)
 * .putExtra(HistoryBrowserActivity.ARGS_KEY, HistoryBrowserActivity.Args(cameraId)).
 */
private fun openHistoryBrowser(cameraId: String) {
    val activity = try {
        Class.forName(HISTORY_BROWSER_ACTIVITY)
    } catch (e: ClassNotFoundException) {
        return
    }
    // Args(cameraId, camera, multipartStreamUrl, timestamp, compositeId): only the camera is known.
    val args = Class.forName("$HISTORY_BROWSER_ACTIVITY\$Args").constructors
        .first { it.parameterCount == 5 }
        .newInstance(cameraId, null, null, null, null) as Parcelable
    val context = NavigationManager.context
    context.startActivity(
        Intent(context, activity)
            .putExtra("history_browser_args_key", args)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
