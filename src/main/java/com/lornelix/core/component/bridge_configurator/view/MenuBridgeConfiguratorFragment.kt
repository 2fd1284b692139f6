/*
 * Shows a bridge's status and a menu of its settings screens, and sends reboot and factory-reset
 * commands. On view creation it builds a BridgeManager from the host BridgeConfiguratorActivity's
 * console manager, requests "bridge_status" on the io scheduler and fills the rows on the main
 * thread, keeping the serial number for the diagnostics screen. Each menu row replaces
 * fragment_container with another screen and adds it to the back stack. Reboot needs one
 * confirmation, factory reset needs a confirmation and then typed text, and both requests end with
 * the progress bar hidden, a toast and a back-stack pop. Every subscription goes into one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.lornelix.core.component.bridge_configurator.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.bridge_configurator.BridgeManager
import com.lornelix.core.component.bridge_configurator.model.BridgeResponse
import com.lornelix.core.component.bridge_configurator.model.BridgeStatus
import com.lornelix.core.bridge_configurator.view.DiagnosticsBridgeConfiguratorFragment
import app.ui.binding.DeviceInfoBinding2 as FragmentMenuBridgeConfiguratorBinding
import com.lornelix.core.ui.MainBindingFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

internal class MenuBridgeConfiguratorFragment :
    MainBindingFragment<FragmentMenuBridgeConfiguratorBinding>(FragmentMenuBridgeConfiguratorBinding::inflate) {

    /**
     * Assigned in onViewCreated, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bridgeManager: BridgeManager
    /**
     * Holds the status, reboot and factory-reset subscriptions so onDestroy can cancel any that
     * are still running.
     */
    private var disposables = CompositeDisposable()
    /**
     * Stays null until a status response arrives; it is read only when the diagnostics screen is
     * opened.
     */
    private var serialNumber: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is captured so that pending callbacks keep using this view
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val consoleManager = (activity as BridgeConfiguratorActivity).consoleManager
        bridgeManager = BridgeManager(debugConsole = consoleManager)

        // The request runs on the io scheduler and the result is applied on the main thread; a
        // failed request goes to ignoreError, so the rows keep whatever they showed before.
        bridgeManager.requestCommand("bridge_status", BridgeStatus::class.java, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> applyBridgeStatus(binding, status) }, ::ignoreError)
            .addTo(disposables)

        binding.wanRowBridge.setOnClickListener(::openWanFragment)
        binding.camLanRowBridge.setOnClickListener(::openCamLanFragment)
        binding.wifiRowBridge.setOnClickListener(::openWifiFragment)
        binding.lteRowBridge.setOnClickListener(::openLteFragment)
        binding.changePasswordRowBridge.setOnClickListener(::openChangePasswordFragment)
        binding.diagnosticsRowBridge.setOnClickListener(::openDiagnosticsFragment)

        binding.rebootButton.setOnClickListener { showRebootConfirm(binding, it) }
        binding.eraseAllDataButton.setOnClickListener(::showFactoryResetConfirm)
    }

    // Applies the bridge status response to the UI
    private fun applyBridgeStatus(binding: FragmentMenuBridgeConfiguratorBinding, status: BridgeStatus) {
        // The personality field is force-unwrapped here and below, so a status without it throws
        // before any row is updated.
        serialNumber = status.personality!!.serialNumber

        // Update rows
        binding.esnRowBridge.setSubHeader(status.esn)
        binding.attachIdRowBridge.setSubHeader(status.activationCode)
        // A null version stays null; otherwise surrounding whitespace is stripped before it is
        // shown.
        binding.versionRowBridge.setSubHeader(status.version?.trim())
        binding.modelRowBridge.setSubHeader(status.personality!!.hardwareRev)
        binding.stateRowBridge.setSubHeader(status.state)
        binding.routingRowBridge.setSubHeader(status.route)
        binding.serialRowBridge.setSubHeader(status.personality!!.serialNumber)
        binding.guidRowBridge.setSubHeader(status.personality!!.id)

        // Wi-Fi and LTE rows are hidden
        binding.wifiRowBridge.isVisible = false
        binding.lteRowBridge.isVisible = false

    }

    /**
     * Replacing rather than adding destroys this view, and addToBackStack(null) lets back
     * navigation return here; when the fragment is detached, activity is null and nothing happens.
     */
    private fun openWanFragment(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.supportFragmentManager?.commit {
            replace(R.id.fragment_container, WanBridgeConfiguratorFragment())
            addToBackStack(null)
        }
    }

    private fun openCamLanFragment(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.supportFragmentManager?.commit {
            replace(R.id.fragment_container, CamLanBridgeConfiguratorFragment())
            addToBackStack(null)
        }
    }

    private fun openWifiFragment(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.supportFragmentManager?.commit {
            replace(R.id.fragment_container, WifiBridgeConfiguratorFragment())
            addToBackStack(null)
        }
    }

    private fun openLteFragment(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.supportFragmentManager?.commit {
            replace(R.id.fragment_container, LteBridgeConfiguratorFragment())
            addToBackStack(null)
        }
    }

    private fun openChangePasswordFragment(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.supportFragmentManager?.commit {
            replace(R.id.fragment_container, ChangePasswordBridgeConfiguratorFragment())
            addToBackStack(null)
        }
    }

    private fun openDiagnosticsFragment(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.supportFragmentManager?.commit {
            // Passes the serial from the last status response, or an empty one if the status has
            // not loaded yet.
            replace(R.id.fragment_container, DiagnosticsBridgeConfiguratorFragment.newInstance(serialNumber.orEmpty()))
            addToBackStack(null)
        }
    }

    /**
     * Takes the binding captured in onViewCreated so the dialog callback updates the same view.
     */
    private fun showRebootConfirm(binding: FragmentMenuBridgeConfiguratorBinding, view: View) {
        // Show a confirm dialog to make sure
        EenAlertDialog.Builder(view.context).apply {
            setBody(R.string.bridge_reboot_body_text)
            // The "yes" label sits on the negative button, and only that button sends the reboot.
            setNegativeButton(R.string.yes) { ->
                sendRebootCommand(binding)
            }
            setPositiveButton(R.string.no)
        }.show()
    }

    private fun sendRebootCommand(binding: FragmentMenuBridgeConfiguratorBinding) {
        binding.progressBar.isVisible = true
        // The command is sent as a raw JSON string rather than through requestCommand.
        bridgeManager.requestJson("{\"cmd\": \"reboot\"}")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRebootSuccess(binding, it) }, { onRebootError(binding, it) })
            .addTo(disposables)
    }

    private fun onRebootSuccess(
        binding: FragmentMenuBridgeConfiguratorBinding,
        @Suppress("UNUSED_PARAMETER") response: BridgeResponse
    ) {
        // Both outcomes of the reboot request are handled alike: spinner hidden, rebooting toast
        // shown and the back stack popped.
        binding.progressBar.isVisible = false
        Toast.makeText(activity, getString(R.string.bridge_rebooting_text), Toast.LENGTH_LONG)
            .show()
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onRebootError(
        binding: FragmentMenuBridgeConfiguratorBinding,
        @Suppress("UNUSED_PARAMETER") error: Throwable
    ) {
        // Same steps as onRebootSuccess; the error itself is not inspected.
        binding.progressBar.isVisible = false
        Toast.makeText(activity, getString(R.string.bridge_rebooting_text), Toast.LENGTH_LONG)
            .show()
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun showFactoryResetConfirm(view: View) {
        // Show a confirm dialog to make sure
        EenAlertDialog.Builder(view.context).apply {
            setBody(R.string.bridge_reset_body_text)
            setNegativeButton(R.string.yes) { ->
                // Show the confirm dialog to make sure
                buildFactoryResetDialog(view)
            }
            setPositiveButton(R.string.no)
        }.show()
    }

    /**
     * The second dialog has a text field; its save button hands back the dialog and the typed text
     * instead of closing on its own.
     */
    private fun buildFactoryResetDialog(view: View) {
        EenAlertDialog.Builder(view.context).apply {
            setTextFieldHint(R.string.bridge_reset_title)
            setTitle(R.string.bridge_reset_dialog_title)
            setBody(R.string.bridge_reset_text)
            setPositiveButton(R.string.save) { dialog: EenAlertDialog, text: String ->
                // If the typed text was OK, perform the factory reset
                onEraseTextEntered(dialog, text)
            }
        }.show()
    }

    private fun onEraseTextEntered(dialog: EenAlertDialog, text: String) {
        // The match is exact and case-sensitive, so "erase" or " ERASE" shows the error and leaves
        // the dialog open for another try.
        if (text == "ERASE") {
            dialog.dismiss()
            performFactoryReset()
        } else {
            dialog.showError(getString(R.string.bridge_reset_error))
        }
    }

    /**
     * Unlike the reboot path, this reads the fragment's current binding at call time instead of a
     * captured one.
     */
    fun performFactoryReset() {
        binding.progressBar.isVisible = true
        bridgeManager.requestJson("{\"cmd\": \"factory_reset\"}")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onFactoryResetSuccess, ::onFactoryResetError)
            .addTo(disposables)
    }

    /**
     * Mirrors onFactoryResetError; both hide the spinner, show the wait toast and pop the back
     * stack.
     */
    private fun onFactoryResetSuccess(@Suppress("UNUSED_PARAMETER") response: BridgeResponse) {
        binding.progressBar.isVisible = false
        Toast.makeText(activity, getString(R.string.bridge_wait_text), Toast.LENGTH_LONG)
            .show()
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onFactoryResetError(@Suppress("UNUSED_PARAMETER") error: Throwable) {
        binding.progressBar.isVisible = false
        Toast.makeText(activity, getString(R.string.bridge_wait_text), Toast.LENGTH_LONG)
            .show()
        activity?.supportFragmentManager?.popBackStack()
    }


    /**
     * Used only as the error handler of the status request.
     */
    private fun ignoreError(@Suppress("UNUSED_PARAMETER") error: Throwable) {
        // Errors while loading the bridge status are ignored
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels any request still in flight so its callbacks no longer reach this fragment.
        disposables.dispose()
    }
}
