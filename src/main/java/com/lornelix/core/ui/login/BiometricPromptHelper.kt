/*
 * Shows the system biometric prompt from a fragment and reports outcomes to onResult, with
 * fallback to the device PIN, pattern or password allowed. Successes and rejected attempts go
 * straight to onResult. An error instead shows a snackbar whose action starts a new prompt with
 * the same view and callback.
 */
package com.lornelix.core.ui.login

import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import com.lornelix.core.R
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import snackbar.BaseSnackbar

fun Fragment.promptBiometrics(
    rootView: View,
    onResult: (successful: Boolean) -> Unit
) {
    // Callbacks run on this background thread, so onResult is invoked off the main thread; each
    // call creates a new executor.
    val executor: Executor = Executors.newSingleThreadExecutor()
    val biometricPrompt = BiometricPrompt(this, executor,
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onResult(true)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {

                // Posting moves the snackbar onto the view's UI thread, since this callback
                // arrives on the executor thread.
                rootView.post {
                    BaseSnackbar(
                        view = rootView,
                        config = BaseSnackbar.Config(
                            action = BaseSnackbar.Action(R.string.error_ok_cta, { promptBiometrics(rootView, onResult) }),
                            duration = -2,
                            message = {
                                getString(
                                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) R.string.error_30_days
                                    else R.string.error_opening_app
                                )
                            }
                        )
                    ).show()
                }

            }

            // Fires for each unrecognised attempt while the prompt stays open, so onResult(false)
            // can arrive several times before a success.
            override fun onAuthenticationFailed() {
                onResult(false)
            }
        })

    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(getString(R.string.sign_in_cta))
        .setConfirmationRequired(false)
        .setDeviceCredentialAllowed(true)
        .build()

    biometricPrompt.authenticate(promptInfo)
}
