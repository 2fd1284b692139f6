package com.lornelix.core.component.select

import android.os.Parcelable
import com.lornelix.core.util.firebase.FirebaseMultiSelectionTracking
import kotlinx.parcelize.Parcelize

/**
 * NavigationArg [Parcelize] for multi selection bottom sheet.
 *
 * @property resultDataKey Key under which the [MultiSelectionBottomSheet.Result] is put in the result bundle.
 * @property header The main header title of the sheet.
 * @property tracking Tracking info (optional) provides firebase event tracking of the bottom sheet.
 * @property items Items of the custom list. Please check [EenMultiSelectionRecyclerView.Item].
 * @property buttonHeader This will be the header of the Done button.
 * @property allowToDisableDoneButtonIfNotSelected Set this flag true, if you want to disable the done button till
 * user do not select any item. If this flag is false, then the done button will be always enabled.
 */
@Parcelize
data class MultiSelectionBottomSheetNavArgs(
    val resultDataKey: String,
    val header: String,
    val items: List<EenMultiSelectionRecyclerView.Item>,
    val tracking: FirebaseMultiSelectionTracking? = null,
    val buttonHeader: String? = null,
    val allowToDisableDoneButtonIfNotSelected: Boolean? = false,
) : Parcelable
