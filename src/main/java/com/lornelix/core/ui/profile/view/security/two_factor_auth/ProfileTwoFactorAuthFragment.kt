/*
 * Shows a profile screen listing two-factor authentication by email and by SMS, each with an
 * on/off status, rendered from the view model's state flow. Errors from the view model appear as
 * snackbars. Tapping a row navigates to a shared verification screen with a flag and the chosen
 * method. When that screen posts a result under "two_factor_auth_result_key", the settings are
 * fetched again so the rows refresh. The toolbar handles only back navigation.
 */
package com.lornelix.core.ui.profile.view.security.two_factor_auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import automation.view.AutomationIdGenerator
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.ContactMethodsBinding as FragmentProfileTwoFactorAuthBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.profile.view.security.two_factor_auth.ProfileTwoFactorAuthViewModel.State as ProfileTwoFactorAuthState
import com.lornelix.core.ui.profile.view.security.two_factor_auth.password_verification.TwoFactorAuthVerificationNavArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.WarningSnackbar

class ProfileTwoFactorAuthFragment :
    MainBindingFragment<FragmentProfileTwoFactorAuthBinding>(FragmentProfileTwoFactorAuthBinding::inflate) {

    /**
     * Scoped to this fragment, so the state survives view recreation while the fragment lives.
     */
    val viewModel: ProfileTwoFactorAuthViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set before the collectors start, so rows are clickable as soon as the
        // first state renders.
        setToolbarListener()
        bindClickListeners()
        registerResultListener()
        collectState()
        collectErrors()

        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "two_factor_auth")
    }

    /**
     * flowWithLifecycle suspends collection while the view is below STARTED; collectLatest cancels
     * a still-running handler when a newer error arrives.
     */
    private fun collectErrors(): Job = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.errors.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
            showErrorSnackbar(it)
        }
    }

    private fun collectState(): Job = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
            renderState(it)
        }
    }

    private fun bindClickListeners() = with(binding) {
        smsRow.setOnClickListener {
            openSmsVerification(it)
        }
        emailRow.setOnClickListener {
            openEmailVerification(it)
        }
    }

    /**
     * Registered on each view creation; the key must match the one used by the verification screen
     * when it sets its result.
     */
    private fun registerResultListener() {
        setFragmentResultListener("two_factor_auth_result_key") { _, _ ->
            viewModel.fetchAuthSettings()
        }
    }

    private fun setToolbarListener() {
        binding.toolbar.listener = ToolbarListener()
    }

    /**
     * The first argument is true only when SMS is explicitly false in the current state; null or
     * true both pass false.
     */
    private fun openSmsVerification(it: View) {
        findNavController().navigate(
            TwoFactorAuthFragmentDirections.actionAuthVerificationFragment(
                TwoFactorAuthVerificationNavArgs(
                    viewModel.state.value.isTwoFactorSmsEnabled == false,
                    VerificationMethod.SMS,
                ),
            ),
        )
    }

    private fun openEmailVerification(it: View) {
        // Both flags must be exactly true; a null in either goes to the navigation branch. In that
        // case the warning snackbar replaces navigation to email verification.
        if (viewModel.state.value.isTwoFactorForced == true && viewModel.state.value.isTwoFactorEnabled == true) {
            WarningSnackbar(binding.root, message = getString(R.string.profile_account_security_authentication_authpp_warning)).show()
        } else {
            findNavController().navigate(
                TwoFactorAuthFragmentDirections.actionAuthVerificationFragment(
                    TwoFactorAuthVerificationNavArgs(
                        viewModel.state.value.isTwoFactorEmailEnabled == false,
                        VerificationMethod.EMAIL,
                    ),
                ),
            )
        }
    }

    /**
     * Maps true to the "on" string and false to the "off" string.
     */
    fun getStatusText(enabled: Boolean) =
        getString(if (enabled) R.string.general_on else R.string.general_off)

    fun renderState(state: ProfileTwoFactorAuthState): Unit? {
        // Content and progress are exclusive: isLoading true shows only progress, false shows only
        // content.
        binding.content.visibility = if (!state.isLoading) View.VISIBLE else View.GONE
        binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        // The SMS row is only offered once email verification is enabled.
        binding.smsRow.visibility =
            if (state.isTwoFactorEmailEnabled == true) View.VISIBLE else View.GONE

        // A null SMS flag skips this block, so the row keeps whatever text and color it last had.
        state.isTwoFactorSmsEnabled?.let { value ->
            binding.smsRow.setValue(getStatusText(value))
            binding.smsRow.setValueColorRes(
                if (value) {
                    R.color.values_green_600
                } else {
                    R.color.values_grey_900
                },
            )
        }

        // Yields Unit after updating the email row, or null when the email flag is null and the
        // row is left as is.
        return state.isTwoFactorEmailEnabled?.let { value ->
            binding.emailRow.setValue(getStatusText(value))
            binding.emailRow.setValueColorRes(
                if (value) {
                    R.color.values_green_600
                } else {
                    R.color.values_grey_900
                },
            )
        }
    }

    /**
     * Every callback except back is left empty, so those toolbar actions do nothing on this
     * screen.
     */
    inner class ToolbarListener : EenToolbar.ToolbarListener {

        override fun onTextButtonClick() {}

        override fun onSnapshotClick() {}

        override fun onBackClick() {
            // Pops this screen off the navigation back stack.
            findNavController().navigateUp()
        }

        override fun onSearchCancel() {}

        override fun onSearchClearClick() {}

        override fun onSearchFocusChanged(hasFocus: Boolean) {}

        override fun onCustomStartClick() {}
    }
}
