package com.lornelix.core.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class EenBottomSheetDialogFragment<BINDING : ViewBinding>(
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING
) : BottomSheetBindingDialogFragment<BINDING>(inflater) {

    /**
     * Replaces the show listener set in onCreateDialog, which is why configureBehavior reapplies
     * the transparent background itself.
     */
    fun attachShowListener() = dialog?.setOnShowListener {
        updateBottomSheetBehavior()
    }

    fun configureBehavior(isLandscape: Boolean, behavior: BottomSheetBehavior<*>) {
        val bottomSheet = dialog?.findViewById<View>(
            com.google.android.material.R.id.container
        )
        bottomSheet?.let {
            // Landscape fills the available height while portrait wraps the content; the width
            // always fills.
            it.layoutParams = it.layoutParams.also { layoutParams ->
                layoutParams.height =
                    if (isLandscape) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        behavior.maxHeight = -1
        behavior.maxWidth = -1
        // This extra behavior call is made only in landscape; portrait leaves that state as it is.
        if (isLandscape) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        behavior.skipCollapsed = isLandscape
        applyTransparentBackground(dialog)
    }

    fun updateBottomSheetBehavior(configuration: Configuration? = null) {
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            dialog.behavior?.let {
                // onConfigurationChanged passes its new configuration; other callers read the
                // current resources.
                val isLandscape = (configuration ?: resources.configuration).orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
                configureBehavior(isLandscape, it)
            }
        }
    }

    /**
     * Runs after the base class has already called onLayoutModeChanged for the same change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBottomSheetBehavior(newConfig)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachShowListener()
    }
}
