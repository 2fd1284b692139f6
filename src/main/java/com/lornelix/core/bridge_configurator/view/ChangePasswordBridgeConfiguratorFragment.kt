/*
 * Lets the user set a new configurator password. Saving first validates the two fields, then sends
 * a change_password command through a BridgeManager that writes to the host activity's console.
 * The request runs on the io scheduler and its result is handled on the main thread. On success
 * the fragment pops the back stack; otherwise it hides the progress bar and shows an error toast.
 */
package com.lornelix.core.bridge_configurator.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lornelix.core.R
import com.lornelix.core.bridge_configurator.BridgeManager
import com.lornelix.core.bridge_configurator.model.BridgeResponse
import com.lornelix.core.view.RoundedEditField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ChangePasswordBridgeConfiguratorFragment : Fragment() {

    private lateinit var bridgeManager: BridgeManager
    /**
     * Collects the subscription created by changePassword.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_password_bridge_configurator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if this fragment is hosted by any other activity; consoleManager is
        // already set because the activity's onCreate has run.
        bridgeManager = BridgeManager(
            consoleManager = (activity as BridgeConfiguratorActivity).consoleManager
        )
        configureHeader()
    }

    private fun configureHeader() {
        requireView().findViewById<TextView>(R.id.titleTextView).text =
            getString(R.string.ChangeConfiguratorPassword)
        requireView().findViewById<LinearLayout>(R.id.backLinearLayout).also {
            it.visibility = View.VISIBLE
        }.setOnClickListener {
            // Goes through the activity, so open dialogs are closed before the screen is left.
            activity?.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.saveTextView).also {
            it.visibility = View.VISIBLE
        }.setOnClickListener {
            // The command is sent only when validation returns null.
            val error = validatePasswords()
            if (error != null) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
            } else {
                changePassword()
            }
        }
    }

    private fun changePassword() {
        // Shown before the request; both failure paths hide it again, while success leaves the
        // screen instead.
        requireView().findViewById<FrameLayout>(R.id.progressBar).also {
            it.visibility = View.VISIBLE
        }
        // Subscribing on io keeps the command off the main thread; observing on the main thread
        // lets the callbacks touch views and show toasts.
        compositeDisposable.add(
            bridgeManager.command(
                command = "change_password",
                bodyObject = mapOf(
                    Pair("password", requireView().findViewById<RoundedEditField>(R.id.newPasswordRoundedEditField).text)
                ),
                responseType = BridgeResponse::class.java).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    if (response.status == null || response.status != "Password changed OK.") {
                        // Success requires this exact status text, so a null status or any other
                        // wording, e.g. "Password changed" without "OK.", counts as a failure.
                        requireView().findViewById<FrameLayout>(R.id.progressBar).also {
                            it.visibility = View.GONE
                        }
                        Toast.makeText(activity, getString(R.string.ErrorWhileSavingData), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, getString(R.string.ChangePasswordSuccess), Toast.LENGTH_SHORT).show()
                        // A null activity (fragment detached) skips the pop, so nothing navigates.
                        activity?.also {
                            it.supportFragmentManager?.also {
                                it.popBackStack()
                            }
                        }
                    }
                }, {
                    // Error callback for exceptions from the command; without it the stream would
                    // have no error handler.
                    requireView().findViewById<FrameLayout>(R.id.progressBar).visibility = View.GONE
                    Toast.makeText(activity, getString(R.string.ErrorWhileSavingData), Toast.LENGTH_SHORT).show()
                }
            )
        )
    }

    // Returns an error message, or null when both passwords are valid.
    private fun validatePasswords(): String? {
        // Blankness is checked first, so a whitespace-only new password such as "   " reports
        // NewPasswordCannotBeEmpty, not a mismatch; "abc" against "abd" reports
        // PasswordsDoNotMatch.
        return when {
            requireView().findViewById<RoundedEditField>(R.id.newPasswordRoundedEditField).text.isBlank() -> {
                getString(R.string.NewPasswordCannotBeEmpty)
            }
            requireView().findViewById<RoundedEditField>(R.id.newPasswordRoundedEditField).text != requireView().findViewById<RoundedEditField>(R.id.confirmNewPasswordRoundedEditField).text -> {
                getString(R.string.PasswordsDoNotMatch)
            }
            else -> null
        }
    }
}
