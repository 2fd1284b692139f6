/*
 * Lets the user choose whether an I/O port idles open or closed, starting from the port passed in
 * the navigation arguments. The sheet preselects the port's current state and keeps the two
 * options mutually exclusive on each click. On Done it posts an IdleCircuitStateWrapper to the
 * parent fragment manager under RESULT_KEY, but only when the choice differs from the starting
 * state, and then navigates up.
 */
package com.lornelix.core.ui.settings.camera.view.io

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.SelectionSheetBinding as FragmentCameraDefaultStateBinding
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IdleCircuitStateWrapper
import com.lornelix.core.ui.ExpandedBottomSheetDialogFragment

class CameraDefaultStateBottomSheet :
    ExpandedBottomSheetDialogFragment<FragmentCameraDefaultStateBinding>(FragmentCameraDefaultStateBinding::inflate) {

    private val args by navArgs<CameraDefaultStateBottomSheetArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInitialState()
        bindClickListeners()
    }

    private fun applyInitialState() {
        val port = args.port
        // Any state other than OPEN, including null, preselects the closed option.
        if (port.idleCircuitState == IOPort.IdleCircuitState.OPEN) {
            binding.openOption.isSelected = true
        } else {
            binding.closedOption.isSelected = true
        }
    }

    private fun saveAndClose() {
        val selected = when {
            binding.openOption.isSelected -> IOPort.IdleCircuitState.OPEN
            binding.closedOption.isSelected -> IOPort.IdleCircuitState.CLOSED
            else -> null
        }
        // An unchanged choice posts nothing, so the listener hears only real changes. For example,
        // a port that starts OPEN with CLOSED picked posts a wrapper holding CLOSED and the port
        // id.
        if (selected != null && selected != args.port.idleCircuitState) {
            val id = args.port.id ?: return
            val wrapper = IdleCircuitStateWrapper(selected, id)

            // Result is delivered to the listener registered on the parent fragment manager.
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
                bundleOf(RESULT_DATA_KEY to wrapper)
            )

            findNavController().navigateUp()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun bindClickListeners() {
        binding.openOption.setOnClickListener {
            // Each click flips the tapped option and sets the other to its opposite, so exactly
            // one option stays selected. Tapping an already selected open option moves the
            // selection to closed.
            binding.openOption.isSelected = !binding.openOption.isSelected
            binding.closedOption.isSelected = !binding.openOption.isSelected
        }
        binding.closedOption.setOnClickListener {
            binding.closedOption.isSelected = !binding.closedOption.isSelected
            binding.openOption.isSelected = !binding.closedOption.isSelected
        }
        binding.doneButton.setOnClickListener { saveAndClose() }
        // Closing with the cross dismisses the sheet without posting any result.
        binding.crossIcon.setOnClickListener { dismiss() }
    }

    companion object {
        /** Result key passed to the parent fragment listener. */
        const val RESULT_KEY = "default_state_result_key"

        /** Bundle key for the resulting [IdleCircuitStateWrapper]. */
        const val RESULT_DATA_KEY = "default_state_result_data_key"
    }
}
