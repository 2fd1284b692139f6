/*
 * A Material bottom-sheet dialog base that builds its view binding from the constructor's factory
 * and keeps it only until onDestroyView. When the dialog shows, the container behind the sheet
 * gets a transparent colour, and the root is padded on its sides by the display-cutout insets. The
 * landscape flag, read in onViewCreated and on each later configuration change while the binding
 * exists, goes through onLayoutModeChanged to onExpand for landscape or onCollapse for portrait.
 */
package com.lornelix.core.ui

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.lornelix.core.R
import com.lornelix.core.util.isLandscape
import com.lornelix.core.util.logFragmentScreen
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BottomSheetBindingDialogFragment<BINDING : ViewBinding>(
    val inflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING
) : BottomSheetDialogFragment() {

    private var _binding: BINDING? = null

    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    val binding get() = _binding!!

    open fun onExpand() = Unit
    open fun onCollapse() = Unit

    open fun onLayoutModeChanged(isExpanded: Boolean) {
        if (isExpanded) {
            onExpand()
        } else {
            onCollapse()
        }
    }

    fun applyTransparentBackground(dialog: Dialog?) {
        // Looks up the Material container view inside the dialog; a null dialog or a missing view
        // leaves the background unchanged.
        val bottomSheet = dialog?.findViewById<View>(
            com.google.android.material.R.id.container
        )
        bottomSheet?.background =
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.colorTransparent))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The container is looked up only once the dialog shows. A later setOnShowListener on
            // the same dialog replaces this listener.
            setOnShowListener {
                applyTransparentBackground(this)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Skipped when no view exists, so the hooks run only while binding is readable.
        if (_binding != null) {
            val isLandscape = isLandscape(newConfig)
            onLayoutModeChanged(isLandscape)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = this.inflater(inflater, container, false)
        // Keeps the sheet content clear of the display cutout on the sides
        _binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                // Top and bottom are zeroed, so only the horizontal cutout space becomes padding.
                view.setPadding(insets.left, 0, insets.right, 0)
                // Returns the insets unconsumed so the children still receive them.
                windowInsets
            }
        }
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the screen each time a view is created.
        logFragmentScreen()
        onLayoutModeChanged(resources.isLandscape)
    }

}
