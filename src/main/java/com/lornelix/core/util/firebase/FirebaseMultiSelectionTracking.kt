/*
 * Pairs a multi-selection screen with the event types for its select-all, done and cancel taps, as
 * a parcelable sealed class so the pairing can travel in bundles or navigation arguments.
 */
package com.lornelix.core.util.firebase

import android.os.Parcelable
import com.lornelix.core.util.FirebaseEventsUtil
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class FirebaseMultiSelectionTracking(
    val selectAllEvent: FirebaseEventsUtil.EventType? = null,
    val doneEvent: FirebaseEventsUtil.EventType? = null,
    val cancelEvent: FirebaseEventsUtil.EventType? = null
) : Parcelable {
    /**
     * Passes the three history browser filter events in constructor order.
     */
    @Parcelize
    class HistoryBrowser : FirebaseMultiSelectionTracking(
        FirebaseEventsUtil.EventType.HISTORY_BROWSER_FILTER_SELECT_ALL_CLICK,
        FirebaseEventsUtil.EventType.HISTORY_BROWSER_FILTER_DONE_CLICK,
        FirebaseEventsUtil.EventType.HISTORY_BROWSER_FILTER_CANCEL_CLICK
    )
}
