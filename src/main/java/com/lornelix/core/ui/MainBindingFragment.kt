/*
 * A BindingFragment that, after the base view setup, pads its root for window insets. Edge-to-edge
 * fragments apply all four sides of the selected insets directly as padding, and all other
 * fragments use the shared ViewUtil helper.
 */
package com.lornelix.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lornelix.core.util.ViewUtil

open class MainBindingFragment<BINDING : ViewBinding>(
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING,
    val isEdgeToEdge: Boolean = false
) : BindingFragment<BINDING>(inflater) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isEdgeToEdge) {
            // 647 is the mask of inset types applied as padding
            ViewUtil.doOnApplyInsets(
                binding.root,
                647
            ) { insets ->
                binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            }
        } else {
            ViewUtil.applyInsetsPadding(binding.root)
        }
    }
}
