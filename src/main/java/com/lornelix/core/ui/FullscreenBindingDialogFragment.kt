/*
 * A full-screen dialog fragment that builds its view binding from the constructor's factory and
 * keeps it only until onDestroyView. It applies a theme in onCreate, stretches the window to match
 * its parent in onStart, and builds a ComponentDialog whose back presses go to
 * onBackPressedDismiss. Orientation is reported through onLandscape or onPortrait when the view is
 * created, and on later configuration changes while a view exists. The window background helper
 * uses the constructor's colour resource, where zero means none.
 */
package com.lornelix.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.lornelix.core.R
import com.lornelix.core.util.logFragmentScreen

open class FullscreenBindingDialogFragment<BINDING : ViewBinding>(
    val inflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING,
    @ColorRes private val windowBackgroundRes: Int = 0
) : DialogFragment() {

    private var _binding: BINDING? = null
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is placed in onCreate.
        setStyle(STYLE_NORMAL, R.style.LandingTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = this.inflater(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the full-size layout is reapplied each time the dialog becomes
        // visible.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logFragmentScreen()
        applyOrientation(resources.configuration)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComponentDialog(requireContext(), theme).apply {
            // The callback is tied to this fragment's lifecycle, so it is removed when the
            // fragment is destroyed.
            onBackPressedDispatcher.addCallback(this@FullscreenBindingDialogFragment) { onBackPressedDismiss() }
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The guard keeps the orientation hooks from running before the view exists or after it is
        // destroyed.
        if (view != null) applyOrientation(newConfig)
    }

    private fun applyOrientation(config: Configuration) =
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) onLandscape() else onPortrait()

    /** Lays the content out for landscape; called when the view is created and on rotation. */
    open fun onLandscape() {}

    /**
     * Portrait counterpart of onLandscape; every orientation that is not landscape lands here,
     * including an undefined one.
     */
    open fun onPortrait() {}

    /** Back closes the dialog unless a subclass does something else. */
    open fun onBackPressedDismiss() = dismiss()

    /** Gives the window the background colour passed in (transparent when none). */
    fun clearWindowBackground() {
        // Zero means no resource was given, e.g. the default constructor argument yields
        // Color.TRANSPARENT.
        val color = if (windowBackgroundRes != 0) ContextCompat.getColor(requireContext(), windowBackgroundRes) else Color.TRANSPARENT
        dialog?.window?.setBackgroundDrawable(ColorDrawable(color))
    }
}
