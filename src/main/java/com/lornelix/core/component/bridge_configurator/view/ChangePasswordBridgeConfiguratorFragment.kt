/*
 * Lets a user set a new bridge password. The toolbar's text button validates the new password,
 * then its confirmation, and only when both pass does it send a change_password command through a
 * BridgeManager tied to the host activity's console. The reply is handled on the main thread. A
 * status of exactly "Password changed OK." shows a toast and pops the back stack; any other
 * status, or a stream error, hides the progress bar and shows a request error. Subscriptions are
 * held in a CompositeDisposable that is cleared when the view is destroyed.
 */
package com.lornelix.core.component.bridge_configurator.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.bridge_configurator.BridgeManager
import com.lornelix.core.component.bridge_configurator.model.BridgeResponse
import com.lornelix.core.component.text_field.EenConditionTextField
import app.ui.binding.PasswordChangeBinding as FragmentChangePasswordBridgeConfiguratorBinding
import com.lornelix.core.ui.MainBindingFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class ChangePasswordBridgeConfiguratorFragment
    : MainBindingFragment<FragmentChangePasswordBridgeConfiguratorBinding>(FragmentChangePasswordBridgeConfiguratorBinding::inflate),
    EenToolbar.Listener {

    private val disposables = CompositeDisposable()
    private lateinit var bridgeManager: BridgeManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host to be BridgeConfiguratorActivity; any other host throws
        // ClassCastException here.
        bridgeManager = BridgeManager(
            debugConsole = (activity as BridgeConfiguratorActivity).consoleManager
        )

        binding.toolbar.listener = this

        // Each condition's check returns true when the entered value breaks it.
        binding.newPassword.conditions = (
            listOf(
                EenConditionTextField.ErrorCondition(
                    { value ->
                        value.isBlank()
                    },
                    getString(R.string.error_field_empty)
                ),
                EenConditionTextField.ErrorCondition(
                    { value ->
                        value.length > 64
                    },
                    getString(R.string.error_field_too_long)
                )
            )
        )

        // The comparison reads the new password's text at validation time, so later edits to the
        // first field are taken into account.
        binding.confirmNewPassword.conditions = (
            listOf(
                EenConditionTextField.ErrorCondition(
                    { value ->
                        value != binding.newPassword.text
                    },
                    getString(R.string.error_passwords_dont_match)
                )
            )
        )
    }

    private fun submitPasswordChange() {
        binding.progressBar.visibility = View.VISIBLE

        // The password is sent unchanged under the key password. The work runs on the io
        // scheduler, and the result arrives on the main thread so the callbacks can touch views.
        bridgeManager
            .requestCommand("change_password", BridgeResponse::class.java, mapOf("password" to binding.newPassword.text))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> handleChangeResponse(result) },
                { onChangeError(it) }
            ).addTo(disposables)
    }

    private fun handleChangeResponse(result: BridgeResponse) {
        // Only this exact status text counts as success; any other text, for example "OK", takes
        // the else branch. On success the progress bar is not hidden before the back stack is
        // popped.
        if (result.status != null && result.status == "Password changed OK.")
        {
            Toast.makeText(activity, getString(R.string.password_changed), Toast.LENGTH_SHORT).show()
            activity?.supportFragmentManager?.popBackStack()
        }
        else
        {
            // Hidden on a non-matching status; onChangeError hides it on a stream error.
            binding.progressBar.visibility = View.GONE
            Toast.makeText(activity, getString(R.string.request_error), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onChangeError(e: Throwable)
    {
        binding.progressBar.visibility = View.GONE
        Toast.makeText(activity, getString(R.string.request_error), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        // Clearing disposes pending requests, so their callbacks cannot touch the binding after
        // the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onBackClick() {
        activity?.onBackPressed()
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {
    }

    override fun onSearchCancel() {
    }

    fun onSearchClearClick() {
    }

    override fun onTextButtonClick() {

        // The confirmation is checked only after the new password passes, so at most one field
        // reports an error per click.
        val passwordValid = binding.newPassword.validate()
        if (passwordValid) {
            val confirmPasswordValid = binding.confirmNewPassword.validate()
            if (confirmPasswordValid)
                submitPasswordChange()
        }
    }

    override fun onSnapshotClick() {
    }

    override fun onCustomStartClick() {
    }
}
