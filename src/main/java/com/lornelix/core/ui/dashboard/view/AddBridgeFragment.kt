/*
 * Lets the user add a bridge by entering a name and a 19-character code grouped in fours by
 * dashes, either typed or read from a scanned barcode. Both fields share one text-change callback
 * that enables the submit button only when the code matches codePattern and the name length falls
 * within nameLengthRange. Submitting shows the progress view and hands both texts to the view
 * model. observeCreateFlow must be running to receive the outcome: on success it shows a snackbar,
 * sets a fragment result and navigates up; on failure it stops the progress view and shows an
 * error.
 */
package com.lornelix.core.ui.dashboard.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.AddBridgeBinding as FragmentAddBridgeBinding
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.dashboard.home.DashboardCategory
import com.lornelix.core.ui.dashboard.viewmodel.AddBridgeViewModel
import com.lornelix.core.util.EmptyTextWatcher
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.BaseSnackbar
import snackbar.SuccessSnackbar
import com.google.zxing.integration.android.IntentIntegrator

class AddBridgeFragment : MainBindingFragment<FragmentAddBridgeBinding>(FragmentAddBridgeBinding::inflate) {
    private val viewModel: AddBridgeViewModel by viewModels()

    private val submitClickListener = View.OnClickListener { onSubmitClick(it) }

    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCaptureResult(it) }

    private fun onSubmitClick(view: View) {
        hideKeyboard()
        binding.progressView.setLoading(true)
        viewModel.create(binding.bridgeName.text, binding.attachId.text)
    }

    private fun onCaptureClick(view: View) {
        captureLauncher.launch(createCaptureIntent())
    }

    /**
     * Both fields use this callback, so the text argument is ignored and both fields are checked
     * again.
     */
    private fun onCodeTextChanged(text: String) {
        updateSubmitButton()
    }

    private fun onHelpClick(view: View) {
        findNavController().navigate(ActionOnlyNavDirections(R.id.actionOpenHowToInstall))
    }

    private fun onCaptureResult(activityResult: ActivityResult) {
        handleCaptureResult(activityResult)
    }

    /**
     * For example, "AB12-CD34-EF56-GH78" with the name "Lobby" enables the button, while an empty
     * name or a code containing a space keeps it disabled.
     */
    private fun updateSubmitButton() {
        val nameLen = binding.bridgeName.text.length
        binding.addBridge.isEnabled =
            binding.attachId.text.matches(codePattern) && nameLen in nameLengthRange
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFields()
        observeCreateFlow()
    }

    private fun observeCreateFlow() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.errorEvents.collectLatest { result ->
            when (result) {
                is Result3.Success -> {
                    SuccessSnackbar(
                        view = binding.root,
                        message = getString(R.string.bridge_create_success_message)
                    ).show()

                    // Passes the BRIDGES category ordinal under "refresh_destination_key" with the
                    // request key "refresh_key" before leaving the screen.
                    setFragmentResult(
                        "refresh_key",
                        bundleOf("refresh_destination_key" to DashboardCategory.BRIDGES.ordinal)
                    )

                    findNavController().navigateUp()
                }

                is Result3.Failure -> {
                    // On failure the screen stays open, so the spinner must be cleared here so the
                    // user can submit again.
                    binding.progressView.setLoading(false)
                    // Uses the default message when the error is not a VMSErrorV3 or its
                    // generalMessage is null.
                    val message = (result.throwable as? VMSErrorV3)?.generalMessage
                        ?: getString(R.string.defaultSomethingWentWrongErrorMessage)
                    BaseSnackbar(
                        view = binding.root,
                        config = BaseSnackbar.Config(
                            message = { message },
                            duration = -1
                        )
                    ).show()
                }
            }
        }
    }

    private fun createCaptureIntent(): Intent {
        return IntentIntegrator.forSupportFragment(this).apply {
            setPrompt("")
            setCameraId(0)
            setBeepEnabled(true)
            captureActivity = CapturePortraitActivity::class.java
            setOrientationLocked(true)
            setTimeout(99999)
        }.createScanIntent()
    }

    /**
     * Returns null for a null result. The scanner reports null contents when no code was read,
     * such as on cancel, and the field is then left unchanged.
     */
    private fun handleCaptureResult(result: ActivityResult?) = result?.let {
        val activityResult = IntentIntegrator.parseActivityResult(it.resultCode, it.data)
        activityResult.contents?.let { result ->
            binding.attachId.text = result
        }
    }


    private fun setupFields() {
        binding.run {
            toolbar.listener = ToolbarListener()
            with(attachId) {
                setOnEndIconClickListener { onCaptureClick(it) }
                doOnTextChanged = ::onCodeTextChanged
                setTextWatcher(DashInsertingTextWatcher())
                // A length of 19 holds four groups of four characters plus three dashes.
                setMaxLength(CODE_LENGTH)
            }
            with(bridgeName) {
                doOnTextChanged = ::onCodeTextChanged
                setMaxLength(nameLengthRange.last)
            }
            addBridge.run {
                setOnClickListener(submitClickListener)
                // Starts disabled because both fields begin empty and cannot pass
                // updateSubmitButton yet.
                isEnabled = false
            }
            howToInstall.setOnClickListener {
                onHelpClick(it)
            }
        }
    }

    /**
     * Text watcher that inserts dashes after every 4 chars as long
     * as the text is not deleting.
     */
    private inner class DashInsertingTextWatcher : EmptyTextWatcher() {
        var wasDeleting = false

        /**
         * Typing a 4th character gives a length of 4, and the dash is appended, giving a length of
         * 5. The append fires this method again, but 5 is not in groupSeparators, so no further
         * dash is added.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().length in groupSeparators && !wasDeleting) {
                s?.append("-")
            }
        }

        /**
         * A backspace replaces one character with none (before 1, count 0), so a dash is not put
         * back when deleting down to a length of 4, 9 or 14.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            wasDeleting = count < before
        }
    }

    /**
     * Only the back action does anything, and it leaves the screen the same way as a successful
     * create.
     */
    private inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onSearchFocusChanged(hasFocus: Boolean) {
            // N/A
        }

        override fun onSearchCancel() {
            // N/A
        }

        override fun onSearchClearClick() {
            // N/A
        }

        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onCustomStartClick() {
            // N/A
        }

        override fun onTextButtonClick() {
            // N/A
        }

        override fun onSnapshotClick() {
            // N/A
        }

    }

    companion object {
        private val codePattern = Regex("\\S{4}-\\S{4}-\\S{4}-\\S{4}")
        private const val CODE_LENGTH = 19
        private val nameLengthRange = 1..255
        /**
         * Text lengths at which a dash is appended, giving dashes at positions 5, 10 and 15 of the
         * 19-character code.
         */
        private val groupSeparators = listOf(4, 9, 14)
    }


}
