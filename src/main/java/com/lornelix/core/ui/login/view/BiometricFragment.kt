/*
 * Runs a biometric or device-credential prompt as soon as the fragment is created, reports the
 * outcome to listeners on REQUEST_KEY through the fragment result API, and then pops itself off
 * the navigation back stack. onCreate builds the prompt and its callback, then starts
 * authentication. Callback events arrive on a background executor and are moved to the main thread
 * before they touch the UI or navigation. Success sends RESULT_OK, a user cancel sends
 * RESULT_CANCELED, and any other error shows a snackbar whose retry action prompts again.
 */
package com.lornelix.core.ui.login.view

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lornelix.core.R
import com.lornelix.core.util.configureView
import com.lornelix.core.util.pxToDpInt
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.BaseSnackbar
import java.util.concurrent.Executors

class BiometricFragment : Fragment() {

    /**
     * Listeners register under REQUEST_KEY and read an Activity result code stored under
     * RESULT_CODE_KEY.
     */
    companion object {
        const val TAG = "BiometricActivity"
        const val REQUEST_KEY = "BIOMETRIC_REQUEST"
        const val RESULT_CODE_KEY = "BIOMETRIC_RESULT_CODE"
    }

    /**
     * The prompt delivers its callbacks on this single background thread, which is why every UI
     * step below is launched on Dispatchers.Main.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Both lateinit fields are assigned in onCreate, so authenticate must not run before that.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    private fun initBiometricPrompt() {
        biometricPrompt = BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // A user cancel closes the screen; any other error offers a retry.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                        notifyAboutCancelling()
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) { showErrorSnackbar() }
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The result is set before popping so that it is queued for the listener
                        // before this fragment leaves the back stack.
                        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_CODE_KEY to RESULT_OK))
                        findNavController().popBackStack()
                    }
                }

                // A rejected attempt does not close the prompt, and the user can try again, so it
                // is only logged.
                override fun onAuthenticationFailed() {
                    Log.e(TAG, "Authentication failed: Biometric Prompt - Invalid authentication attempt")
                }
            }
        )
    }

    private fun notifyAboutCancelling() {
        lifecycleScope.launch(Dispatchers.Main) {
            // If the fragment is already detached, context is null and nothing happens: no toast,
            // no result and no pop.
            context?.let {
                Toast.makeText(it, getString(R.string.colorPrimaryDark), Toast.LENGTH_SHORT).show()
                setFragmentResult(REQUEST_KEY, bundleOf(RESULT_CODE_KEY to RESULT_CANCELED))
                findNavController().popBackStack()
            }
        }
    }

    private fun showErrorSnackbar() {
        // Without a view, no snackbar appears, and the screen stays open with the prompt closed.
        view?.rootView?.let { rootView ->
            BaseSnackbar(
                view = rootView,
                config = BaseSnackbar.Config(
                    message = { getString(R.string.biometric_error_message) },
                    duration = Snackbar.LENGTH_INDEFINITE,
                    action = BaseSnackbar.Action(R.string.IDCS_ERROR_RETRY, { authenticate() }),
                ),
            ).apply {
                view?.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    // Keeps the start, top and end margins and adds pxToDpInt(128) to the existing
                    // bottom margin.
                    params.setMargins(params.marginStart, params.topMargin, params.marginEnd, pxToDpInt(128) + params.bottomMargin)
                    layoutParams = params
                }
                show()
            }
        }
    }

    private fun authenticate() {
        biometricPrompt.authenticate(promptInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The androidx prompt has to be constructed before the fragment is resumed, so it is built
        // here rather than in a later lifecycle method.
        initBiometricPrompt()
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.bi_single_record_split_view))
            .setConfirmationRequired(false)
            .setAllowedAuthenticators(
                BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL,
            )
            .build()
        // Runs on every creation, so the prompt opens without any user action.
        authenticate()
    }
}
