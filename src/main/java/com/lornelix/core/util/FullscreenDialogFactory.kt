package com.lornelix.core.util

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Builds the dialog of a full-screen bottom sheet: opened all the way, with no half-open state. */
object FullscreenDialogFactory {
    fun create(fragment: DialogFragment): Dialog =
        BottomSheetDialog(fragment.requireContext(), fragment.theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
}
