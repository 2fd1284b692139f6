/*
 * Applies a new or cleared period: it resets the view model's periods and hands the period to the
 * timeline. When the period is null, it re-sends the current timeline time with forceLoading set.
 */
package com.lornelix.core.ui.history_browser.history

import com.lornelix.core.ui.history_browser.Period2

internal class PeriodUpdateCollector(
    private val fragment: HistoryBrowserFragment
) : suspend (Period2?) -> Unit {
    override suspend fun invoke(period: Period2?) {
        fragment.viewModel.resetPeriods(fragment.rootView)
        fragment.binding.timeline.setPeriod(period)
        if (period == null) {
            fragment.updateTimelineDateTime(
                fragment.viewModel.timelineDateTimeFlow.value.copyTimelineDateTime(forceLoading = true)
            )
        }
    }
}
