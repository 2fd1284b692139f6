/*
 * Builds a BottomSheetDialog with the fragment's theme and, once the dialog is shown, makes its
 * sheet fill the screen in the expanded state. The show listener from createBottomSheetDialog
 * calls expandBottomSheet. That function finds the Material sheet view, sizes it to match parent,
 * requests STATE_EXPANDED, then calls applyTransparentBackground.
 */
package com.lornelix.core.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.lornelix.core.ui.BottomSheetBindingDialogFragment
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Creates bottom sheet dialog.
 *
 * @return Dialog
 */
fun BottomSheetBindingDialogFragment<*>.createBottomSheetDialog(): Dialog {
    val dialog = BottomSheetDialog(requireContext(), theme)

    // Resizing waits for the show listener, so it works on the sheet view the dialog holds once it
    // is on screen.
    dialog.setOnShowListener { dialogInterface ->
        expandBottomSheet(dialog, dialogInterface)
    }
    return dialog
}

/**
 * Extension function to ensure the bottom sheet fills full height
 */
private fun BottomSheetBindingDialogFragment<*>.expandBottomSheet(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
    val d = dialogInterface as BottomSheetDialog
    val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)

    d.v().u1(true)

    // If no sheet view is found, nothing is resized and applyTransparentBackground is not called.
    bottomSheet?.let {
        val behavior = BottomSheetBehavior.from(it)
        behavior.g(BottomSheetBehavior.STATE_EXPANDED)
        val layoutParams = it.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the params back makes the view take the match-parent size.
        it.layoutParams = layoutParams
        behavior.o1(ViewGroup.LayoutParams.MATCH_PARENT)
        behavior.n1(ViewGroup.LayoutParams.MATCH_PARENT)
        behavior.g(BottomSheetBehavior.STATE_EXPANDED)
        applyTransparentBackground(dialog)
    }
}
