/*
 * Shows a bottom sheet for choosing one of three environments and for toggling a supported-cameras
 * test option. Switch clicks send the choice to the view model. The switches show only what the
 * view model's state flow emits, and that flow is collected while the view is started. The close
 * button dismisses the sheet.
 */
package com.lornelix.core.ui.login.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.SwitchRowsBinding as FragmentEnvironmentDialogBinding
import com.lornelix.core.ui.ExpandedBottomSheetDialogFragment
import com.lornelix.core.ui.login.Environment
import com.lornelix.core.ui.login.viewmodel.EnvironmentDialogViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EnvironmentDialogFragment : ExpandedBottomSheetDialogFragment<FragmentEnvironmentDialogBinding>(
    FragmentEnvironmentDialogBinding::inflate,
) {
    /**
     * Scoped to this fragment, so the chosen state outlives recreation of the view but not of the
     * fragment.
     */
    val viewModel by viewModels<EnvironmentDialogViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        collectState()
    }

    private fun setupViews() = with(binding) {
        redirectText.setText("exampleapp://127.0.0.1")
        productionSwitch.setSubHeader(Environment.PRODUCTION.label)
        stageSwitch.setSubHeader(Environment.STAGE.label)
        testSwitch.setSubHeader(Environment.TEST.label)

        closeButton.setOnClickListener(EnvironmentDialogClickListener(this@EnvironmentDialogFragment))
        // Clicks never set a switch directly: they report to the view model, and the checked marks
        // follow from the next emitted state.
        productionSwitch.setOnClickListener { selectProduction(it) }
        stageSwitch.setOnClickListener { selectStage(it) }
        testSwitch.setOnClickListener { selectTest(it) }
        supportedCamerasSwitch.setOnClickListener { toggleOption(binding, it) }
    }

    /**
     * repeatOnLifecycle stops collecting when the view drops below STARTED and restarts when it
     * returns, so the binding is written only while visible. collectLatest cancels an unfinished
     * render when a newer state arrives.
     */
    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collectLatest { state ->
                renderState(state)
            }
        }
    }

    private fun renderState(state: EnvironmentDialogViewModel.State) {
        // Each switch is compared against the single environment in the state, so at most one of
        // the three is checked. For example, STAGE checks only the stage switch.
        binding.productionSwitch.setChecked(state.environment == Environment.PRODUCTION)
        binding.stageSwitch.setChecked(state.environment == Environment.STAGE)
        binding.testSwitch.setChecked(state.environment == Environment.TEST)
        binding.supportedCamerasSwitch.setChecked(state.testSupportedCameras)
    }

    /** The close button: the sheet goes away, the chosen environment stays. */
    fun onButtonClick() {
        dismiss()
    }

    private fun selectProduction(v: View) {
        viewModel.update(Environment.PRODUCTION)
    }

    private fun selectStage(v: View) {
        viewModel.update(Environment.STAGE)
    }

    private fun selectTest(v: View) {
        viewModel.update(Environment.TEST)
    }

    private fun toggleOption(binding: FragmentEnvironmentDialogBinding, v: View) {
        // Sends the opposite of what the switch reports right now, so a checked switch sends
        // false; the view then follows the new state.
        viewModel.setTestSupportedCameras(!binding.supportedCamerasSwitch.isSwitchChecked())
    }
}
