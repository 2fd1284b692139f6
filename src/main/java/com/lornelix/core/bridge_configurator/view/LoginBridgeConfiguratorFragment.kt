/*
 * Shows a login form, checks locally that both fields are non-blank, and only then sends a
 * "validate_password" command through a BridgeManager built from the host activity's console
 * manager. The command runs on the IO scheduler and its result comes back on the main thread, with
 * the progress bar visible while it is pending. An "OK" status logs the BRIDGE_CONFIGURATOR_LOGIN
 * event and opens the menu fragment; any other status or an error shows a toast. The subscription
 * is held in a composite that is cleared when the view is destroyed.
 */
package com.lornelix.core.bridge_configurator.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lornelix.core.R
import com.lornelix.core.bridge_configurator.BridgeManager
import com.lornelix.core.bridge_configurator.model.BridgeResponse
import com.lornelix.core.util.FirebaseEventsUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_login_bridge_configurator.view.*

class LoginBridgeConfiguratorFragment : Fragment() {

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private lateinit var bridgeManager: BridgeManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_bridge_configurator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a BridgeConfiguratorActivity, because the cast throws otherwise; the
        // manager is rebuilt each time the view is created.
        bridgeManager = BridgeManager(consoleManager = (activity as BridgeConfiguratorActivity).getConsoleManager())

        requireView().loginMaterialButton.setOnClickListener {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)

            // Show the validation message, or ask the bridge to check the credentials
            validateCredentials()?.let {
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            } ?: {
                requireView().progressBar.visibility = View.VISIBLE

                compositeDisposable.add(
                    bridgeManager.command(command = "validate_password", classOfT = BridgeResponse::class.java, params = mapOf("user" to requireView().usernameRoundedEditField.text, "pass" to requireView().passwordRoundedEditField.text))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                requireView().progressBar.visibility = View.GONE
                                // Any status other than "OK", including null, is treated as
                                // rejected credentials.
                                if (it.status != null && it.status == "OK") {
                                    FirebaseEventsUtil.log(FirebaseEventsUtil.EventType.BRIDGE_CONFIGURATOR_LOGIN)
                                    // add() leaves this login fragment in the container beneath
                                    // the menu instead of replacing it.
                                    activity?.supportFragmentManager?.beginTransaction()?.add(R.id.fragmentContainerView, MenuBridgeConfiguratorFragment())?.commit()
                                } else Toast.makeText(activity, getString(R.string.InvalidCredentials), Toast.LENGTH_SHORT).show()
                            },
                            {
                                requireView().progressBar.visibility = View.GONE
                                Toast.makeText(activity, getString(R.string.Error), Toast.LENGTH_SHORT).show()
                            }
                        )
                )
            }.invoke()
        }
    }

    override fun onDestroyView() {
        // Disposing here stops a pending request from reaching its callbacks, which call
        // requireView() and would throw once the view is gone; clear() keeps the composite
        // reusable if the view is recreated.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    // Returns the first failing message, or null when both fields are non-blank; whitespace-only
    // text counts as blank. For example, a username of "  " returns UsernameRequired even if the
    // password is also empty.
    fun validateCredentials(): String? {
        val username = requireView().usernameRoundedEditField.text
        val password = requireView().passwordRoundedEditField.text

        return when {
            username.isBlank() -> getString(R.string.UsernameRequired)
            password.isBlank() -> getString(R.string.PasswordRequired)
            else -> null
        }
    }
}
