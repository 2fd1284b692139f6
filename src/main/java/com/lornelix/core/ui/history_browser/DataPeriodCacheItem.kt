/*
 * Holds the recordings and events loaded for one Period and tracks each list's load state
 * separately.
 */
package com.lornelix.core.ui.history_browser

import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.model.history_browser.Media

data class DataPeriodCacheItem(
    val period: Period,
    val recordings: CompletableData<Media> = CompletableData(),
    val events: CompletableData<Event> = CompletableData(),
) {
    /**
     * Keeps the period but swaps both lists for new default CompletableData.
     */
    fun reset(): DataPeriodCacheItem {
        return copy(
            recordings = CompletableData(),
            events = CompletableData()
        )
    }

    /**
     * One finished list is not enough; both must be COMPLETED.
     */
    fun isComplete(): Boolean {
        return recordings.state == CompletableData.State.COMPLETED &&
                events.state == CompletableData.State.COMPLETED
    }
}
