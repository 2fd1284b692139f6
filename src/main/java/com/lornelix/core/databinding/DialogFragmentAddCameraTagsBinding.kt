/*
 * Gives typed access to the views of the add-camera tags dialog's layout, each found by id once,
 * when the binding is built.
 */
package com.lornelix.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.ChipGroup
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar

/** Binding of the add-camera tags dialog (R.layout.dialog_fragment_add_camera_tags): a toolbar and the tag chips. */
class DialogFragmentAddCameraTagsBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * The dialog's title bar, found by R.id.toolbar.
     */
    val toolbar: EenToolbar = rootView.findViewById(R.id.toolbar)
    val chipsContainer: ChipGroup = rootView.findViewById(R.id.chips_container)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogFragmentAddCameraTagsBinding(
                inflater.inflate(R.layout.dialog_fragment_add_camera_tags, parent, attachToParent) as LinearLayout
            )
    }
}
