// Stands in for the absent app class HistoryBrowserNavActions: the ways into the history browser.
package routes

sealed class HistoryBrowserNavActions {
    /** A camera's recordings at [timestamp] (ISO date-time; null opens the latest). */
    data class ToHistoryBrowser(val cameraId: String, val timestamp: String?) : HistoryBrowserNavActions()
}
