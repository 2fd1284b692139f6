/*
 * Lets the user enter a new email address and a password, checks both locally, then asks the view
 * model to change the account email. Every edit in either field sends the current values to
 * enableNextButton, and the uiState flow sends back the next-button and loading state. A one-off
 * events flow reports errors as a snackbar. On success the fields are cleared and the app
 * navigates to code verification. Both collectors run only while the view is at least STARTED.
 */
package com.lornelix.core.ui.profile.view.email

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import automation.view.AutomationIdGenerator
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.text_field.EenConditionTextField
import app.ui.binding.LoginFormBinding2 as FragmentProfileChangeEmailBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.profile.view.code_verification.CodeVerificationNavArgs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileChangeEmailFragment :
    MainBindingFragment<FragmentProfileChangeEmailBinding>(FragmentProfileChangeEmailBinding::inflate) {
    private val viewModel: ProfileChangeEmailViewModel by viewModels()

    /**
     * Supplies currentEmail, which isCurrentEmail compares against.
     */
    private val navArgs by navArgs<ProfileChangeEmailFragmentArgs>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        collectStates()
        collectEvents()
        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "profile_change_email")
    }

    private fun setupViews() {
        binding.toolbar.setListener(ToolbarListener())

        binding.nextButton.setOnClickListener {
            hideKeyboard()
            binding.password.clearFocus()

            // The checks run in sequence: the password is validated only after the email passes,
            // so its error stays hidden while the email is wrong, and updateUserEmail runs only
            // when both are valid.
            binding.newEmail.validate()
            if (binding.newEmail.isValid) {
                binding.password.validate()
                if (binding.password.isValid) {
                    viewModel.updateUserEmail(
                        email = binding.newEmail.text,
                        password = binding.password.text,
                    )
                }
            }
        }

        // Each keystroke recomputes button enablement in the view model, and the result comes back
        // through collectStates.
        binding.password.doOnTextChanged = { _ ->
            sendVerificationRequest()
        }

        binding.newEmail.apply {
            doOnTextChanged = { _ ->
                sendVerificationRequest()
            }

            conditions = listOf(
                EenConditionTextField.ErrorCondition(
                    { it.isInvalidEmail() },
                    resolveString(R.string.profile_invalid_email_error)
                ),
                EenConditionTextField.ErrorCondition(
                    { it.isCurrentEmail() },
                    resolveString(R.string.validation_current_email)
                )
            )
        }

        binding.password.apply {
            conditions = listOf(
                EenConditionTextField.ErrorCondition(
                    { it.isInvalidPin() },
                    resolveString(R.string.profile_invalid_password_error)
                ),
            )
        }
    }

    private fun String.isCurrentEmail(): Boolean {
        return this == navArgs.currentEmail
    }

    private fun String.isInvalidEmail(): Boolean {
        return !Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }

    private fun String.isInvalidPin(): Boolean {
        // Only an empty string fails; a single character passes.
        return isEmpty()
    }

    private fun collectEvents() = viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so the binding is never touched while the view is stopped.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is ProfileChangeEmailViewModel.UiEvent.Error -> showErrorSnackbar(event.throwable)

                    ProfileChangeEmailViewModel.UiEvent.Success -> {
                        binding.password.text = ""
                        binding.newEmail.text = ""

                        // This local navArgs hides the fragment's navArgs property and passes this
                        // destination's id to the verification screen.
                        val navArgs = CodeVerificationNavArgs(R.id.profileChangeEmailFragment)
                        findNavController().navigate(
                            ProfileChangeEmailFragmentDirections.actionCodeVerificationFragment(navArgs)
                        )
                    }
                }
            }
        }
    }

    private fun collectStates() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.uiState.collectLatest { state ->
                binding.progressBar.setLoading(state.isLoading)
                binding.nextButton.setEnable(state.isNextButtonEnabled)
            }
        }
    }

    private fun sendVerificationRequest() {
        viewModel.enableNextButton(
            email = binding.newEmail.text,
            password = binding.password.text,
        )
    }

    /**
     * Only the back action is handled, by popping the back stack; the other toolbar callbacks do
     * nothing.
     */
    inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            findNavController().popBackStack()
        }

        override fun onCustomStartClick() {
        }

        override fun onTextButtonClick() {
        }

        override fun onSnapshotClick() {
        }

        override fun onSearchClearClick() {
        }

        override fun onSearchFocusChanged(hasFocus: Boolean) {
        }

        override fun onSearchCancel() {
        }
    }
}
