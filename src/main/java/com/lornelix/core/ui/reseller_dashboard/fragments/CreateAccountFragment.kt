/*
 * Validates the name on click, then sends the create request in the view's lifecycle scope with
 * the button disabled while it runs. Success posts an empty fragment result and navigates up;
 * failure shows the exception's message in an error snackbar.
 */
package com.lornelix.core.ui.reseller_dashboard.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lornelix.core.R
import com.lornelix.core.use_case.api.accounts.CreateAccountUseCase
import com.lornelix.core.util.Result3
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import snackbar.ErrorSnackbar

/**
 * Creates an account under the signed-in reseller: its name and contact email (empty: the signed-in
 * user's), the device's time zone and locale. On success the dashboard hears
 * "account_created_result_key" and reloads.
 */
class CreateAccountFragment : Fragment(R.layout.create_account) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = view.findViewById<EditText>(R.id.create_account_name)
        val email = view.findViewById<EditText>(R.id.create_account_email)
        view.findViewById<View>(R.id.create_account_button).setOnClickListener { button ->
            if (name.text.isBlank()) {
                name.error = getString(R.string.create_account_name)
                return@setOnClickListener
            }
            // Disabled so repeated taps cannot send duplicate requests while one is pending.
            button.isEnabled = false
            // Tied to the view's lifecycle, so the request is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                val result = CreateAccountUseCase()(
                    name = name.text.toString().trim(),
                    email = email.text.toString().trim().ifEmpty { null },
                    accountType = END_USER_ACCOUNT,
                    countryId = 0,
                    languageId = 0,
                    timezone = TimeZone.getDefault().id,
                    locale = Locale.getDefault().toLanguageTag(),
                    sendWelcomeEmail = false,
                )
                // Re-enabled before either outcome is handled.
                button.isEnabled = true
                when (result) {
                    is Result3.Success -> {
                        // The bundle is empty; the key alone is the signal.
                        parentFragmentManager.setFragmentResult("account_created_result_key", bundleOf())
                        findNavController().navigateUp()
                    }
                    is Result3.Failure -> ErrorSnackbar(view, null, result.exception.message.orEmpty()).show()
                }
            }
        }
    }

    companion object {
        private const val END_USER_ACCOUNT = 0
    }
}
