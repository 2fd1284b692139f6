/*
 * Shows each received period-fetch error on the fragment, passing only the error's message text.
 */
package com.lornelix.core.ui.history_browser.history

import com.lornelix.core.use_case.api.media.PeriodFetcherError

internal class PeriodFetcherErrorCollector(
    private val fragment: HistoryBrowserFragment
) : suspend (PeriodFetcherError) -> Unit {
    override suspend fun invoke(error: PeriodFetcherError) {
        fragment.showPeriodFetcherError(error.message)
    }
}
