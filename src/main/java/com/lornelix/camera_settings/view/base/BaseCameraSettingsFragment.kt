package com.lornelix.camera_settings.view.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lornelix.camera_settings.viewmodel.UserActionViewModel

/** The legacy camera settings screens: the activity's shared UserActionViewModel, collapsing and the keyboard. */
open class BaseCameraSettingsFragment : Fragment() {
    lateinit var viewModel: UserActionViewModel
    lateinit var rootView: View
    fun isRootViewInitialized() = this::rootView.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[UserActionViewModel::class.java]
    }

    /** Collapses an expanded screen (a MotionLayout root goes back to its start); true lets navigation go on. */
    open fun collapseViews(): Boolean {
        if (this::rootView.isInitialized) (rootView as? MotionLayout)?.transitionToStart()
        return true
    }

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
    }
}
