/*
 * Fragment where the user enters a fixed-length verification code, which it sends to
 * CodeVerificationViewModel before reacting to the outcome. onViewCreated wires the toolbar and
 * inputs, then starts two collectors tied to the view lifecycle. The state collector drives the
 * progress indicator and whether confirm is enabled. The event collector either clears the input
 * and shows an error, or posts an empty result under RESULT_KEY and pops back to the destination
 * named in the navigation arguments.
 */
package com.lornelix.core.ui.profile.view.code_verification

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import automation.view.AutomationIdGenerator
import com.lornelix.core.component.EenToolbar
import app.ui.binding.VerificationCodeBinding as FragmentCodeVerificationBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.profile.view.code_verification.CodeVerificationViewModel.VerificationResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CodeVerificationFragment :
    MainBindingFragment<FragmentCodeVerificationBinding>(FragmentCodeVerificationBinding::inflate) {

    private val viewModel by viewModels<CodeVerificationViewModel>()
    private val navArgs: CodeVerificationFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setListener(FragmentToolbarListener())
        setUpViews()
        collectState()
        collectEvent()

        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "profile_code_verification")
    }

    /**
     * collectLatest skips rendering a state once a newer one arrives, and flowWithLifecycle pauses
     * collection while the view is below STARTED.
     */
    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { state ->
            binding.progress.setLoading(state.isLoading)
            binding.confirm.setEnable(state.isConfirmButtonEnabled)
        }
    }

    private fun setUpViews() {
        binding.confirm.setOnClickListener {
            hideKeyboard()
            binding.code.clearFocus()
            viewModel.applySecurityCode(binding.code.text)
        }
        binding.codeInfo.setText(getString(navArgs.data.descriptionStringRes))
        binding.code.setMaxLength(CODE_LENGTH)
        // Each edit passes the text and CODE_LENGTH to the ViewModel, whose state then sets the
        // confirm button's enablement in collectState.
        binding.code.doOnTextChanged = {
            viewModel.onCodeChanged(it, CODE_LENGTH)
        }
        binding.reSend.setOnClickListener { // go to previous destination
            findNavController().navigateUp()
        }
    }

    fun collectEvent() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { event ->
            when (event) {
                is VerificationResult.Error -> {
                    // After a failure the input is emptied, so the user retypes the whole code.
                    binding.code.text = ""
                    showErrorSnackbar(event.throwable)
                }

                VerificationResult.Success -> {
                    // The bundle is empty, so listeners on RESULT_KEY read its arrival alone as
                    // success. Because inclusive is false, popDestination stays on the stack and
                    // becomes visible.
                    setFragmentResult(RESULT_KEY, bundleOf())
                    // pop back to the destination passed in the arguments
                    findNavController().popBackStack(
                        navArgs.data.popDestination, /*inclusive*/false
                    )
                }
            }
        }
    }

    companion object {
        const val RESULT_KEY = "two_factor_auth_result_key"
        /**
         * This single value caps the input field and is also handed to the ViewModel on every
         * edit, keeping both in step.
         */
        const val CODE_LENGTH = 4
    }

    inner class FragmentToolbarListener : EenToolbar.ToolbarListener {
        override fun onCustomStartClick() = Unit

        override fun onSnapshotClick() = Unit

        /**
         * Back navigates up without posting a fragment result, so nothing is delivered under
         * RESULT_KEY.
         */
        override fun onBackClick() {
            findNavController().navigateUp()
        }

        override fun onTextButtonClick() = Unit

        override fun onSearchFocusChanged(searchInputFocused: Boolean) = Unit

        override fun onSearchCancel() = Unit

        override fun onSearchClearClick() = Unit
    }
}
