/*
 * Forwards each timeline date-time to the fragment's updateTimelineDateTime, which
 * PeriodUpdateCollector also calls directly.
 */
package com.lornelix.core.ui.history_browser.history

internal class TimelineDateTimeCollector(
    private val fragment: HistoryBrowserFragment
) : suspend (HistoryBrowserViewModel.TimelineDateTime) -> Unit {
    override suspend fun invoke(dateTime: HistoryBrowserViewModel.TimelineDateTime) {
        fragment.updateTimelineDateTime(dateTime)
    }
}
