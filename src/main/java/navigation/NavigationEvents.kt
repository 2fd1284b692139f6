package navigation

import android.content.Context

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
        // The history browser joins the build with the live-view area; until then the event opens nothing.
        else -> Unit
    }
}
