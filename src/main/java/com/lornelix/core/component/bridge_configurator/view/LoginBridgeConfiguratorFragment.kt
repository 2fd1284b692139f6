/*
 * Shows the bridge configurator's login form and checks the entered credentials against the
 * bridge. The login button first validates both fields, then hides the keyboard and sends a
 * validate_password command with user and pass through a BridgeManager built on the host
 * activity's debug console. The reply comes back on the main thread. Status "OK" logs an analytics
 * event and replaces this fragment with the menu fragment, any other status shows an
 * invalid-credentials toast, and a stream error shows a fetch-error toast.
 */
package com.lornelix.core.component.bridge_configurator.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.lornelix.core.R
import com.lornelix.core.component.bridge_configurator.BridgeManager
import com.lornelix.core.component.bridge_configurator.model.BridgeResponse
import com.lornelix.core.component.text_field.EenRoundedConditionTextField
import app.ui.binding.LoginFormBinding as FragmentLoginBridgeConfiguratorBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.FirebaseEventsUtil
import condition.text.allValid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class LoginBridgeConfiguratorFragment
    : MainBindingFragment<FragmentLoginBridgeConfiguratorBinding>(FragmentLoginBridgeConfiguratorBinding::inflate, true) {


    private val disposables = CompositeDisposable()
    private lateinit var bridgeManager: BridgeManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the host to be BridgeConfiguratorActivity, whose consoleManager is set before
        // this fragment is added; any other host throws on the cast.
        val consoleManager = (activity as BridgeConfiguratorActivity).consoleManager
        bridgeManager = BridgeManager(
            debugConsole = consoleManager
        )

        // Usernames allow up to 255 characters. The check is isEmpty rather than isBlank, so a
        // value of only spaces passes.
        with(binding) {
            // Each condition's check returns true when the entered value breaks it.
            usernameField
                .conditions = (
                    listOf(
                        EenRoundedConditionTextField.ErrorCondition(
                            { value ->
                                value.isEmpty()
                            },
                            getString(R.string.error_username_empty)
                        ),
                        EenRoundedConditionTextField.ErrorCondition(
                            { value ->
                                value.length > 255
                            },
                            getString(R.string.error_field_too_long)
                        )
                    )
                )

            with(passwordField) {
                // Passwords are capped at 64 characters, the same limit the change-password form
                // puts on a new password.
                conditions = (
                    listOf(
                        EenRoundedConditionTextField.ErrorCondition(
                            { value ->
                                value.isEmpty()
                            },
                            getString(R.string.error_password_empty),
                        ),
                        EenRoundedConditionTextField.ErrorCondition(
                            { value ->
                                value.length > 64
                            },
                            getString(R.string.error_field_too_long)
                        )
                    )
                )
            }
            loginMaterialButton.setOnClickListener {
                // Here this is the binding from the with block, it is the clicked button, and view
                // is the fragment root whose window token is used to hide the keyboard.
                submitLogin(this, it, view)
            }
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun submitLogin(binding: FragmentLoginBridgeConfiguratorBinding, v: View, view: View) {
        // Returns early unless both fields are reported valid, so no request is sent and the
        // progress bar stays hidden.
        val allValid = listOf(
            binding.usernameField,
            binding.passwordField
        ).allValid()

        if (!allValid) {
            return
        }

        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)

        // Both processLoginResponse and showLoginError hide this again, so every outcome clears
        // it.
        binding.progressBar.visibility = View.VISIBLE

        // The credentials go under the user and pass keys. Network work runs on io, and the
        // callbacks run on the main thread.
        bridgeManager
            .requestCommand(
                "validate_password",
                BridgeResponse::class.java,
                mapOf(
                    "user" to binding.usernameField.text,
                    "pass" to binding.passwordField.text
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> processLoginResponse(binding, result) },
                { e -> showLoginError(binding, e) }
            )
            .addTo(disposables)
    }

    private fun processLoginResponse(binding: FragmentLoginBridgeConfiguratorBinding, result: BridgeResponse) {
        binding.progressBar.visibility = View.GONE

        // Only the exact status "OK" counts as a successful login; for example, "ok" or a null
        // status shows the invalid-credentials toast.
        if (result.status != null && result.status == "OK") {

            // If activity is null, the event is still logged but no navigation happens.
            FirebaseEventsUtil.log(FirebaseEventsUtil.EventType.BRIDGE_CONFIGURATOR_LOGIN)

            // The menu replaces the login fragment, so the login form is not drawn under it.
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.let { transaction ->
                    transaction.replace(
                        R.id.fragment_container,
                        MenuBridgeConfiguratorFragment()
                    )
                    transaction.commit()
                }
        } else {
            Toast.makeText(activity, getString(R.string.error_invalid_credentials), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun showLoginError(binding: FragmentLoginBridgeConfiguratorBinding, e: Throwable) {
        binding.progressBar.visibility = View.GONE
        // This toast differs from the invalid-credentials one: it means the request itself failed,
        // not that the bridge rejected the login.
        Toast.makeText(activity, getString(R.string.error_credential_fetch), Toast.LENGTH_SHORT).show()
    }
}
