/*
 * Parcelable arguments for a single-selection sheet: header, items, an optional preselected entry
 * and a result key.
 */
package com.lornelix.core.component.select

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleSelectionBottomSheetNavArgs(
    val resultDataKey: String,
    val header: String,
    val selected: EenSingleSelectionRecyclerView.Entry? = null,
    val items: List<EenSingleSelectionRecyclerView.Item>,
) : Parcelable
