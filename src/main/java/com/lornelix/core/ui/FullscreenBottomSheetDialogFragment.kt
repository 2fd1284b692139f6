/*
 * A binding bottom sheet whose dialog comes from FullscreenDialogFactory instead of the Material
 * default. Because super.onCreateDialog is not called, the base class's transparent-background
 * show listener is not installed.
 */
package com.lornelix.core.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lornelix.core.util.FullscreenDialogFactory

open class FullscreenBottomSheetDialogFragment<BINDING : ViewBinding>(
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING
) : BottomSheetBindingDialogFragment<BINDING>(inflater) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FullscreenDialogFactory.create(this)
    }
}
