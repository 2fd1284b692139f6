/*
 * Collects a camera name and a MAC address, either typed or filled in from a barcode scan, and
 * submits them through AddCameraDirectViewModel. onViewCreated wires the listeners and starts
 * collecting view-model events. Every MAC edit passes through UpperCaseTextWatcher, which
 * normalizes the text and recomputes whether the submit button is enabled. A submit calls
 * addCameraDirect, and its outcome arrives later as a CallState in observeRequests, which shows
 * progress, an error or success. Scan results return through onActivityResult and are turned into
 * MAC text by the view model.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.AddCameraBinding as FragmentAddCameraDirectBinding
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.dashboard.home.DashboardCategory
import com.lornelix.core.ui.dashboard.view.ConstantStringFunction
import com.lornelix.core.util.EmptyTextWatcher
import com.lornelix.core.util.CallState
import com.lornelix.core.util.openCapturePortraitPicker
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.google.zxing.integration.android.IntentIntegrator
import snackbar.BaseSnackbar
import snackbar.MessageSnackbar

class AddCameraDirectFragment :
    MainBindingFragment<FragmentAddCameraDirectBinding>(FragmentAddCameraDirectBinding::inflate),
    EenToolbar.ToolbarListener {

    private val viewModel by viewModels<AddCameraDirectViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.listener = this

        setupListeners()
        observeRequests()
    }

    private fun setupListeners() {
        with(binding) {
            macAddress.setOnEndIconClickListener { openCapturePortraitPicker() }
            macAddress.setTextWatcher(UpperCaseTextWatcher())
            cameraName.doOnTextChanged = { updateSubmitButtonState() }
            // The button starts disabled, and only updateSubmitButtonState enables it.
            addCamera.isEnabled = false
            addCamera.setOnClickListener {
                // The outcome is not returned here; it arrives through viewModel.events, which
                // observeRequests handles.
                viewModel.addCameraDirect(cameraName = cameraName.text, macAddress = macAddress.text)
            }
            howToInstall.setOnClickListener {
                findNavController().navigate(AddCameraDirections.addCameraHowToInstall())
            }
        }
    }

    private fun updateSubmitButtonState() {
        // Requires a non-empty MAC that matches the view model's address pattern and a non-empty
        // name; an empty name keeps the button disabled whatever the MAC holds.
        binding.addCamera.isEnabled =
            binding.macAddress.text.isNotEmpty() &&
                viewModel.matchesAddressPattern(binding.macAddress.text) &&
                binding.cameraName.text.isNotEmpty()
    }

    /**
     * Runs in the view lifecycle scope, so collection stops with the view, and collectLatest
     * cancels an unfinished handler when a newer event arrives.
     */
    private fun observeRequests() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.events.collectLatest {
            when (it) {
                is CallState.Loading -> {
                    binding.progressBar.setLoading(true)
                }

                is CallState.Idle -> {
                    binding.progressBar.setLoading(false)

                    MessageSnackbar(
                        binding.root,
                        message = getString(R.string.camera_successfully_added)
                    ).show()

                    // Publishes the BRIDGES ordinal under "refresh_key" before leaving, so a
                    // listener for that key can tell which dashboard category to refresh.
                    setFragmentResult(
                        "refresh_key",
                        bundleOf(
                            "refresh_destination_key" to DashboardCategory.BRIDGES.ordinal
                        )
                    )

                    findNavController().navigateUp()
                }

                is CallState.Failure -> {
                    binding.progressBar.setLoading(false)

                    // Uses generalMessage only when the error is a VMSErrorV3 and that message is
                    // non-null; otherwise it falls back to the generic string.
                    val message = (it.error as? VMSErrorV3)?.generalMessage
                        ?: getString(R.string.general_somethingWentWrong)

                    BaseSnackbar(
                        view = binding.root,
                        config = BaseSnackbar.Config(
                            message = ConstantStringFunction(message),
                            backgroundColor = -1,
                        )
                    ).show()
                }
            }
        }
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) = Unit
    override fun onSearchCancel() = Unit
    override fun onSearchClearClick() = Unit
    override fun onCustomStartClick() = Unit
    override fun onBackClick() {
        findNavController().popBackStack()
    }
    override fun onTextButtonClick() = Unit
    override fun onSnapshotClick() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult gives null for a request it does not own, and contents is null for a
        // cancelled scan, so both end as a null that applyScannedCode ignores.
        applyScannedCode(IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.contents)
    }

    private fun applyScannedCode(content: String?) {
        when {
            content == null -> return
            // Content that isLocalIpAddress accepts is converted with toMacAddress; otherwise
            // extractDma is tried, and a null from it leaves the field unchanged.
            viewModel.isLocalIpAddress(content) -> {
                binding.macAddress.text = viewModel.toMacAddress(content)
            }

            else -> {
                val dma2 = viewModel.extractDma(content)
                if (dma2 != null) {
                    binding.macAddress.text = dma2
                }
            }
        }
    }

    /**
     * Declared inner so it can reach binding and viewModel.
     */
    private inner class UpperCaseTextWatcher : EmptyTextWatcher() {
        private var lastText = ""

        override fun afterTextChanged(s: Editable?) = binding.macAddress.run {
            // Detaching first keeps the text assignment below from re-entering afterTextChanged;
            // the watcher is attached again once editing ends.
            removeTextWatcher(this@UpperCaseTextWatcher)
            viewModel.removeSeparators(s)
            val upperCaseMac = s.toString().uppercase(Locale.ROOT)
            if (viewModel.matchesNamePattern(upperCaseMac)) {
                // Text matching the name pattern is only recorded in lastText and is not written
                // back, so the field keeps the user's casing.
                lastText = upperCaseMac
            } else {
                // Any other input is upper-cased, normalized and written back, and lastText takes
                // the field's resulting text.
                val macAddress = viewModel.normalizeMacAddress(upperCaseMac)
                this.text = macAddress
                lastText = text
            }
            setTextWatcher(this@UpperCaseTextWatcher)
            // Runs after every edit, including the text written back above, so the button state
            // and field colors follow the final text.
            updateSubmitButtonState()
            refreshConditionColors()
        }
    }
}
