/*
 * Passes every view-model state it receives straight to the fragment's updateState.
 */
package com.lornelix.core.ui.history_browser.history

internal class StateCollector(
    private val fragment: HistoryBrowserFragment
) : suspend (HistoryBrowserViewModel.State) -> Unit {
    override suspend fun invoke(state: HistoryBrowserViewModel.State) {
        fragment.updateState(state)
    }
}
