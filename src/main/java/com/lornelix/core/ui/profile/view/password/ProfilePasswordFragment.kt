/*
 * Wires the change-password form: each field gets error conditions, the toolbar's back button
 * navigates up and its text button saves, and two collectors follow the view model. Saving
 * validates every field and, only if all pass, hands the old and new text to changePassword. A
 * Success event hides the keyboard and leaves the screen; an Error event shows a snackbar.
 */
package com.lornelix.core.ui.profile.view.password

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.ChangePasswordBinding
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.text_field.EenConditionTextField.ErrorCondition
import com.lornelix.core.ui.MainBindingFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Profile → Password: the current password and a new one (twice), checked against the account's
 * password rules before the change is sent; Save is the toolbar's text button.
 */
class ProfilePasswordFragment : MainBindingFragment<ChangePasswordBinding>(ChangePasswordBinding::inflate) {

    private val viewModel: ProfilePasswordViewModel by viewModels()
    private val args: ProfilePasswordFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rules = args.rules
        // Falls back to 8 when the rules, their limits or the minimum length are absent.
        val minLength = rules?.limits?.minimumLength ?: DEFAULT_MIN_LENGTH
        binding.toolbar.listener = object : EenToolbar.Listener {
            override fun onBackClick() {
                findNavController().navigateUp()
            }

            override fun onTextButtonClick() = save()
        }
        binding.oldPassword.conditions = listOf(ErrorCondition({ it.isEmpty() }, getString(R.string.profile_password_required)))
        // listOfNotNull drops each optional condition whose rule flag is not exactly true, so with
        // no rules only the length check applies. The special-character check fails whenever every
        // character is a letter or digit, e.g. "abc12345". The username check ignores case and
        // never fires while the state has no user name.
        binding.newPassword.conditions = listOfNotNull(
            ErrorCondition({ it.length < minLength }, getString(R.string.profile_password_min_length, minLength)),
            ErrorCondition({ it.none(Char::isDigit) }, getString(R.string.profile_password_numeric))
                .takeIf { rules?.requireNumericChar == true },
            ErrorCondition({ it.all(Char::isLetterOrDigit) }, getString(R.string.profile_password_special))
                .takeIf { rules?.requireSpecialChar == true },
            ErrorCondition({ name -> viewModel.state.value.userName?.let { name.contains(it, true) } == true },
                getString(R.string.profile_password_username)).takeIf { rules?.excludeUsername == true },
        )
        // Compares against the new-password text at the moment of validation, so later edits to
        // the new password are caught only on the next save.
        binding.confirmPassword.conditions =
            listOf(ErrorCondition({ it != binding.newPassword.text }, getString(R.string.profile_password_mismatch)))
        // flowWithLifecycle stops both collections while the view is below STARTED and restarts
        // them afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                binding.progressBar.setLoading(it.isLoading)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { event ->
                when (event) {
                    is ProfilePasswordViewModel.PasswordEvent.Error -> showErrorSnackbar(event.throwable)
                    ProfilePasswordViewModel.PasswordEvent.Success -> {
                        hideKeyboard()
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    private fun save() = with(binding) {
        // Every field is validated so each shows its own error.
        val valid = listOf(oldPassword.validate(), newPassword.validate(), confirmPassword.validate()).all { it }
        if (valid) viewModel.changePassword(oldPassword.text, newPassword.text)
    }

    private companion object {
        const val DEFAULT_MIN_LENGTH = 8
    }
}
