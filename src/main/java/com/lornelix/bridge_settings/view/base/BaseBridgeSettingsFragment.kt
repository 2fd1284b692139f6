/*
 * Base fragment for bridge settings screens that shares one UserActionViewModel across the host
 * activity and moves a MotionLayout root between its start and end states. Subclasses must assign
 * rootView before onResume runs. If rootView is not a MotionLayout, the animation calls do
 * nothing.
 */
package com.lornelix.bridge_settings.view.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lornelix.core.R
import com.lornelix.bridge_settings.viewmodel.UserActionViewModel

open class BaseBridgeSettingsFragment : Fragment() {
	lateinit var viewModel: UserActionViewModel
	/**
	 * Must be assigned by the subclass before onResume or collapseViews, since reading an unset
	 * lateinit property throws.
	 */
	lateinit var rootView: View

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Scoping the provider to the activity gives every fragment of that activity the same view
		// model instance.
		viewModel = activity?.let {
			ViewModelProvider(it)[UserActionViewModel::class.java]
		} ?: throw IllegalStateException("Invalid Activity")
	}

	override fun onResume() {
		super.onResume()
		(rootView as? MotionLayout)?.let { rootMotion ->
			rootMotion.postDelayed(object : Runnable {
				override fun run() {
					(rootView as MotionLayout).transitionToEnd()
				}
			}, resources.getInteger(R.integer.motion_card_transition_duration_ms).toLong())
		}
	}

	open fun collapseViews(): Boolean {
		(rootView as? MotionLayout)?.transitionToStart()
		return true
	}

	fun hideKeyboard() {
		val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		//Find the currently focused view, so we can grab the correct window token from it.
		var view = requireActivity().currentFocus
		imm.hideSoftInputFromWindow(view?.windowToken, 0)
	}
}
