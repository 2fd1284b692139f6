/*
 * Shows a screen for editing a bridge's transmit bandwidth: a choice of mode and, for modes that
 * have a limit, a slider. A working copy lives in a fragment-scoped view model, with its limit
 * held in slider units (the stored value times the mode's multiplier). The mode list and slider
 * listener write that copy back and re-enable the toolbar save button whenever it differs from the
 * navigation argument. Saving converts the limit back, hands it to the settings view model shared
 * across the settings graph, and leaves the screen.
 */
package com.lornelix.core.ui.settings.bridge.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import automation.view.AutomationIdGenerator
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.select.EenSingleSelectionRecyclerView.Entry
import app.ui.binding.OptionsSliderBinding as FragmentBridgeTransmitBandwidthBinding
import com.lornelix.core.model.bridge.Bandwidth
import com.lornelix.core.model.bridge.BridgeBandwidthSettingType
import com.lornelix.core.model.bridge.BridgeBandwidthSettingType.FIXED
import com.lornelix.core.model.bridge.BridgeBandwidthSettingType.MINIMUM_BW_MODE
import com.lornelix.core.model.bridge.BridgeBandwidthSettingType.PERCENTAGE_OF_AVAILABLE
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.settings.bridge.BridgeSettingsViewModel
import com.google.android.material.slider.Slider
import kotlin.math.round

class BridgeTransmitBandwidthFragment :
    MainBindingFragment<FragmentBridgeTransmitBandwidthBinding>(FragmentBridgeTransmitBandwidthBinding::inflate),
    EenToolbar.ToolbarListener {

    /**
     * Scoped to this fragment and holds the working copy being edited.
     */
    private val bandwidthViewModel: BridgeTransmitBandwidthViewModel by viewModels()
    /**
     * Scoped to the bridge settings graph, so other screens in that graph see the value saved
     * here.
     */
    private val settingsViewModel: BridgeSettingsViewModel by navGraphViewModels(R.id.bridgesSettingsGraph)
    private val navArgs by navArgs<BridgeTransmitBandwidthFragmentArgs>()

    /**
     * Built in showTypeSelection; each entry's payload is the mode it selects.
     */
    private var entries = listOf<Entry>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setListener(this)

        // The view model outlives configuration changes, so the navigation argument is copied in
        // only once and later edits are not overwritten on recreation. The working copy holds its
        // limit in slider units (scaled by the mode's multiplier), as the slider listener sets it.
        if (bandwidthViewModel.bandwidth == null) {
            bandwidthViewModel.bandwidth = navArgs.bandwidth.copy(limit = bandwidthViewModel.getScaledLimit(navArgs.bandwidth)?.toDouble())
        }

        // Runs before the listener is attached, so setting the initial slider value does not reach
        // onSliderValueChanged.
        refreshSliderUi()
        binding.slider.addOnChangeListener { slider, value, fromUser ->
            onSliderValueChanged(slider, value, fromUser)
        }
        showTypeSelection()
        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "bridge_transmit_bandwidth")
    }

    private fun refreshSliderUi() {
        with(bandwidthViewModel) {
            bandwidth?.mode?.let {
                // The working limit is already in slider units. A missing limit is shown as 0.
                val scaledLimit = bandwidth?.limit?.toInt() ?: 0
                updateSliderUi(it, scaledLimit)
            }
        }
    }

    /**
     * Hides the slider and its label for minimum mode; otherwise caps the shown value at the
     * mode's valueTo. With a valueTo of 100 and an input of 150, both slider and label show 100.
     */
    private fun updateSliderUi(
        type: BridgeBandwidthSettingType,
        i: Int,
    ) {
        with(binding) {
            slider.isVisible = type != MINIMUM_BW_MODE
            sliderValue.isVisible = type != MINIMUM_BW_MODE
            if (type != MINIMUM_BW_MODE) {
                val rint = if (i < type.valueTo) {
                    i
                } else {
                    type.valueTo.toInt()
                }
                // Setting valueTo before value keeps the capped value inside the slider's range.
                slider.valueTo = type.valueTo

                sliderValue.text = "$rint ${type.textRepresentation}"
                slider.value = rint.toFloat()
            }
        }
    }

    private fun showTypeSelection() {
        // If there is no working copy or mode, no options are shown.
        bandwidthViewModel.bandwidth?.mode?.let { initialType ->
            entries = listOf(
                Entry(
                    getString(R.string.bandwidth_mode_label_automatic),
                    PERCENTAGE_OF_AVAILABLE,
                ),
                Entry(
                    getString(R.string.bandwidth_mode_label_fixed),
                    FIXED,
                ),
                Entry(
                    getString(R.string.bandwidth_mode_label_minimum_available),
                    MINIMUM_BW_MODE,
                ),
            )

            // Null when no entry matches the mode, leaving nothing preselected.
            val initialSelect = entries.firstOrNull { it.payload == initialType }

            binding.options.setItems(
                items = entries,
                selectedItem = initialSelect,
            ) {
                onBandwidthTypeSelected(it)
            }
        }
    }

    private fun onBandwidthTypeSelected(selected: Entry) {
        val type = selected.payload as BridgeBandwidthSettingType
        // Keeps the current limit when there is one. After minimum mode has cleared it, the
        // argument's scaled limit is restored, so switching minimum and then fixed brings back the
        // original value.
        bandwidthViewModel.bandwidth = bandwidthViewModel.bandwidth?.copy(

            // Minimum available mode has no limit, so the limit is cleared here.
            limit = if (type == MINIMUM_BW_MODE) null else bandwidthViewModel.bandwidth?.limit ?: bandwidthViewModel.getScaledLimit(navArgs.bandwidth)?.toDouble(),
            mode = type,
        )
        // Both sides are in slider units, so returning to the original mode and limit disables
        // save again.
        binding.toolbar.textBtnEnabled =
            navArgs.isSaveEnabled &&
                bandwidthViewModel.bandwidth !=
                navArgs.bandwidth.copy(
                    limit = bandwidthViewModel.getScaledLimit(navArgs.bandwidth)?.toDouble(),
                )
        val rint = round(bandwidthViewModel.bandwidth?.limit ?: 0.0)
        // The slider listener is already attached, so a new value set here also passes through
        // onSliderValueChanged and can lower the working limit to the new mode's cap.
        updateSliderUi(type, rint.toInt())
    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    /**
     * Required by the toolbar listener but unused on this screen.
     */
    override fun onSnapshotClick() {
    }

    override fun onCustomStartClick() {
    }

    override fun onTextButtonClick() {
        // Converts slider units back to the stored unit. With a multiplier of 10, a slider limit
        // of 250 is saved as 25. A cleared limit, as in minimum mode, is saved as 0.
        val rint = round(bandwidthViewModel.bandwidth?.limit ?: 0.0).div(bandwidthViewModel.bandwidth?.mode?.multiplier ?: 1F)
        settingsViewModel.updateSettings(bandwidth = Bandwidth(rint, bandwidthViewModel.bandwidth?.mode))
        findNavController().popBackStack()
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {}
    override fun onSearchCancel() {}

    override fun onSearchClearClick() {}

    /**
     * fromUser is not checked, so values set by updateSliderUi are handled the same way as user
     * drags.
     */
    private fun onSliderValueChanged(
        slider: Slider,
        value: Float,
        fromUser: Boolean,
    ) {
        // Stores the slider value rounded to a whole number.
        bandwidthViewModel.bandwidth = bandwidthViewModel.bandwidth?.copy(limit = round(value).toDouble())
        binding.toolbar.textBtnEnabled =
            navArgs.isSaveEnabled &&
                bandwidthViewModel.bandwidth !=
                navArgs.bandwidth.copy(
                    limit = bandwidthViewModel.getScaledLimit(navArgs.bandwidth)?.toDouble(),
                )
        // Only the modes with a slider update the label; in minimum mode it is hidden.
        if (bandwidthViewModel.bandwidth?.mode == PERCENTAGE_OF_AVAILABLE) {
            binding.sliderValue.text =
                "${bandwidthViewModel.bandwidth?.limit?.toInt()} ${bandwidthViewModel.bandwidth?.mode?.textRepresentation}"
        } else if (bandwidthViewModel.bandwidth?.mode == FIXED) {
            binding.sliderValue.text =
                "${bandwidthViewModel.bandwidth?.limit?.toInt()} ${bandwidthViewModel.bandwidth?.mode?.textRepresentation}"
        }
    }
}
