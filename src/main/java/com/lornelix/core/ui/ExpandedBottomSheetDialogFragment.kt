/*
 * A bottom sheet that expands fully and skips the collapsed state, reapplying these settings each
 * time the fragment starts; on pause it changes the window's animations.
 */
package com.lornelix.core.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class ExpandedBottomSheetDialogFragment<BINDING : ViewBinding>(
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING
) : BottomSheetBindingDialogFragment<BINDING>(inflater) {

    override fun onPause() {
        super.onPause()
        dialog?.window?.setWindowAnimations(-1)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.apply {
            behavior.setPeekHeight(-1)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            behavior.setSkipCollapsed(true)
        }
    }

}
