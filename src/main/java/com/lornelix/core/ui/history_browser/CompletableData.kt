package com.lornelix.core.ui.history_browser

import org.joda.time.DateTime

/**
 * Data of one period that loads in pages: what arrived so far and whether the load is complete.
 */
data class CompletableData<T>(
    val data: List<T> = emptyList(),
    val state: State = State.UNCOMPLETED,
) {
    enum class State {
        UNCOMPLETED,
        COMPLETED;

        companion object {
            /**
             * A load is complete only when its last page arrived and the period had already ended
             * when the load started; a period still running can receive more data.
             */
            fun getState(period: Period, fetchStart: DateTime, complete: Boolean): State =
                if (complete && !period.end.isAfter(fetchStart)) COMPLETED else UNCOMPLETED
        }
    }
}
