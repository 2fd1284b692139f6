/*
 * Collects a password, plus a phone number and country when SMS is being set up, and asks the view
 * model to verify them before moving on to a code verification screen. onViewCreated wires the
 * toolbar, the input listeners and the country picker result, then starts two collectors bound to
 * the view lifecycle. One collector mirrors state (loading, button enabled, country) onto the
 * views, and the other reacts to one-off success or error events. Password edits, phone edits and
 * a picked country each call submit with the current field values, while the button calls verify.
 */
package com.lornelix.core.ui.profile.view.security.two_factor_auth.password_verification

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import automation.view.AutomationIdGenerator
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.select.SingleSelectionBottomSheet
import app.ui.binding.PhoneSetupBinding as FragmentTwoFactorAuthVerificationBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.ui.profile.view.code_verification.CodeVerificationNavArgs
import com.lornelix.core.ui.profile.view.security.two_factor_auth.VerificationMethod
import com.lornelix.core.ui.profile.view.security.two_factor_auth.password_verification.TwoFactorAuthVerificationViewModel.Event
import com.lornelix.core.util.dpToPxInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TwoFactorAuthVerificationFragment :
    MainBindingFragment<FragmentTwoFactorAuthVerificationBinding>(FragmentTwoFactorAuthVerificationBinding::inflate) {
    companion object {
        private const val COUNTRY_RESULT_KEY = "country_result_key"

        /**
         * Computed once when the companion loads, from 12 dp, and applied to the phone field's
         * edit container.
         */
        private val EDIT_CONTAINER_PADDING = dpToPxInt(12)
    }

    private val args by navArgs<TwoFactorAuthVerificationFragmentArgs>()
    private val viewModel by viewModels<TwoFactorAuthVerificationViewModel>()

    private fun setUpToolbar() {
        binding.toolbar.apply {
            headerText = getString(args.data.method.titleRes)
            setListener(ToolbarCallbacks())
        }
    }

    private fun setUpViews() {
        with(binding) {
            // Hides the keyboard and clears focus on both fields before reading them.
            setUp.setOnClickListener {
                hideKeyboard()

                password.clearFocus()
                phoneNumber.clearFocus()

                // These locals shadow the binding views of the same name, so below this point
                // password and phoneNumber mean the entered text. The right-hand sides still read
                // the views.
                val password = password.text
                val phoneNumber = phoneNumber.text

                // An empty phone number is passed to verify as null. submit, by contrast, always
                // receives the raw text.
                viewModel.verify(
                    method = args.data.method,
                    useVerificationMethod = args.data.useVerificationMethod,
                    password = password,
                    phoneNumber = phoneNumber.ifEmpty { null },
                )
            }

            // Each change sends the new password together with the phone field's current text, so
            // the view model gets both values on every edit.
            password.doOnTextChanged = { text ->
                viewModel.submit(
                    method = args.data.method,
                    useVerificationMethod = args.data.useVerificationMethod,
                    password = text,
                    phoneNumber = phoneNumber.text,
                )
            }

            phoneNumber.doOnTextChanged = { text ->
                viewModel.submit(
                    method = args.data.method,
                    useVerificationMethod = args.data.useVerificationMethod,
                    password = password.text,
                    phoneNumber = text,
                )
            }

            phoneNumber.setEditContainerPadding(EDIT_CONTAINER_PADDING)

            // The phone field's own header shows for every method except SMS.
            phoneNumber.isHeaderVisible = args.data.method != VerificationMethod.SMS

            // With the verification method in use, the button reads as the verify-setup label.
            // Otherwise it shows the onboarding continue label.
            setUp.header =
                getString(
                    if (args.data.useVerificationMethod) {
                        R.string.tfa_verify_setup
                    } else {
                        R.string.onboarding_continue_button
                    },
                )

            // Visible only when both conditions hold. For example, SMS with useVerificationMethod
            // false keeps the section hidden.
            phoneNumberSection.isVisible =
                args.data.method == VerificationMethod.SMS && args.data.useVerificationMethod

            // Without the verification method, the EMAIL label is used whatever the method is. For
            // example, SMS with false shows EMAIL.labelRes.
            description.setText(
                getString(
                    if (!args.data.useVerificationMethod) {
                        VerificationMethod.EMAIL
                    } else {
                        args.data.method
                    }.labelRes,
                ),
            )

            // Opens the country selection screen with COUNTRY_RESULT_KEY as its result key. The
            // chosen item comes back through setUpResultListener.
            country.setOnClickListener {
                val selectionArgs =
                    viewModel.createCountrySelectionArgs(
                        resultKey = COUNTRY_RESULT_KEY,
                        headerText = getString(R.string.tfa_select_country),
                    )
                val action = TwoFactorAuthVerificationDirections.actionPhoneNumberSelection(selectionArgs)
                findNavController().navigate(action)
            }
        }
    }

    private fun setUpResultListener() {
        // Listens under the fixed request key and reads the payload stored under
        // COUNTRY_RESULT_KEY. API 33 and later use the typed getParcelable, and older versions use
        // the deprecated form. If no result is present, the callback returns without changing
        // anything.
        setFragmentResultListener("single_selection_result_key") { _, bundle ->
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(COUNTRY_RESULT_KEY, SingleSelectionBottomSheet.Result::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<SingleSelectionBottomSheet.Result>(COUNTRY_RESULT_KEY)
                } ?: return@setFragmentResultListener

            // The country is stored first, then submit runs with the current field text so the
            // view model sees the new country together with both inputs.
            viewModel.setCountry(result.item.value)
            viewModel.submit(
                method = args.data.method,
                useVerificationMethod = args.data.useVerificationMethod,
                password = binding.password.text,
                phoneNumber = binding.phoneNumber.text,
            )
        }
    }

    private fun collectState() =
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle pauses collection while the view is below STARTED. collectLatest
            // drops an older update if a newer one arrives.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                binding.progress.setLoading(it.loading)
                binding.setUp.setEnable(it.enabled)
                binding.country.setValue(it.country)
            }
        }

    private fun collectEvents() =
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { event ->
                when (event) {
                    Event.Success -> {
                        // Clears the password before leaving, so it is not still filled in when
                        // this screen is shown again.
                        binding.password.text = ""

                        findNavController().navigate(
                            TwoFactorAuthVerificationDirections.actionCodeVerification(
                                CodeVerificationNavArgs(
                                    // resource id handed to the code verification screen
                                    R.id.two_factor_auth_fragment,
                                    args.data.method.descriptionRes(args.data.useVerificationMethod),
                                ),
                            ),
                        )
                    }

                    is Event.Error -> showErrorSnackbar(event.error)
                }
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Setup runs after super so that binding is usable. The input and result listeners are in
        // place before the collectors start.
        super.onViewCreated(view, savedInstanceState)

        setUpToolbar()
        setUpViews()
        setUpResultListener()

        collectState()
        collectEvents()

        // Tags the root view with "two_factor_auth_verification" when automation ids are enabled.
        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "two_factor_auth_verification")
    }

    /**
     * Only back clicks are handled, and they pop this screen off the navigation stack.
     */
    private inner class ToolbarCallbacks : EenToolbar.CallbacksAdapter {
        override fun onBackClick() {
            findNavController().navigateUp()
        }
    }
}
