/*
 * Holds the arguments the filter bottom sheet is opened with: a resultDataKey string, the
 * selectable items, two box-visibility flags, the fisheye flag and optional tracking; @Parcelize
 * supplies the Parcelable code the Args wrapper relies on.
 */
package com.lornelix.core.ui.history_browser.components

import android.os.Parcelable
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView
import com.lornelix.core.util.firebase.FirebaseMultiSelectionTracking
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryBrowserFilterBottomSheetNavArgs(
    val resultDataKey: String,
    val items: List<EenMultiSelectionRecyclerView.Item>,
    val eventMotionsBoxVisible: Boolean,
    val eventAnalyticsBoxVisible: Boolean,
    val isFisheye: Boolean,
    val tracking: FirebaseMultiSelectionTracking? = null,
) : Parcelable
