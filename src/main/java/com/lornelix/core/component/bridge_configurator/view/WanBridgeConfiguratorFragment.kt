/*
 * Lets the user switch the bridge's wan0 interface between DHCP ("auto") and static ("manual")
 * addressing, and then save it. When the view is created, the fragment builds a BridgeManager
 * around the host activity's console manager. It fetches the personality with a "get_personality"
 * command, fills in missing wan0 defaults, and publishes the result through the view model's
 * personality LiveData, whose observer redraws the rows and fields. Row taps and committed text
 * fields change that same Personality object in place and then post it again. The toolbar's text
 * button saves the settings: static settings are first checked with a ValidateNetwork request,
 * then the whole personality is sent as "set_personality", and a successful save pops the back
 * stack.
 */
package com.lornelix.core.component.bridge_configurator.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import io.reactivex.android.schedulers.AndroidSchedulers
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.bridge_configurator.BridgeManager
import com.lornelix.core.component.bridge_configurator.model.BridgeNetwork
import com.lornelix.core.component.bridge_configurator.model.BridgeNetworks
import com.lornelix.core.component.bridge_configurator.model.BridgeResponse
import com.lornelix.core.component.bridge_configurator.model.Personality
import com.lornelix.core.component.bridge_configurator.model.ValidateNetwork
import com.lornelix.core.component.text_field.EenTextField
import app.ui.binding.NetworkSettingsBinding as FragmentWanBridgeConfiguratorBinding
import com.lornelix.core.ui.MainBindingFragment
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.bridge.viewmodel.BridgeConfigViewModel

/**
 * Also acts as the toolbar's listener; only the back arrow and the text button do real work here.
 */
class WanBridgeConfiguratorFragment :
    MainBindingFragment<FragmentWanBridgeConfiguratorBinding>(FragmentWanBridgeConfiguratorBinding::inflate),
    EenToolbar.Listener {

    /**
     * Holds the only copy of the personality being edited; every listener reads it, changes it and
     * posts it again.
     */
    private val viewModel: BridgeConfigViewModel by viewModels()

    /**
     * Assigned in onViewCreated, so any request made before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bridgeManager: BridgeManager

    /**
     * Collects every request subscription so that all of them are cancelled together in onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be a BridgeConfiguratorActivity; any other host throws
        // ClassCastException here.
        val eventManager = (activity as BridgeConfiguratorActivity)
            .consoleManager
        bridgeManager = BridgeManager(debugConsole = eventManager)

        binding.apply {
            toolbar.listener = this@WanBridgeConfiguratorFragment
        }

        // setupListeners marks DHCP as selected before any data exists, and the observer replaces
        // that state once the load posts a value.
        setupListeners()
        observePersonality()
        loadPersonality()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun loadPersonality() {
        // On a load error the progress bar is hidden and a message is shown.
        binding.progressBar.visibility = View.VISIBLE
        // The request runs on the io scheduler and its result arrives on the main thread, so both
        // callbacks can touch views directly.
        bridgeManager.requestCommand("get_personality", Personality::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { personality -> onPersonalityLoaded(personality) },
                { error -> onLoadError(error) },
            ).addTo(disposables)
    }

    private fun onPersonalityLoaded(personality: Personality) {
        // Defaults are applied before publishing, so the observer and the DNS listeners can rely
        // on wan0 existing and holding two DNS entries.
        val sanitizedPersonality = ensureWanDefaults(personality)

        viewModel.personality.value = sanitizedPersonality
        binding.progressBar.visibility = View.GONE
    }

    private fun onLoadError(error: Throwable) {
        Toast.makeText(activity, getString(R.string.communication_error), Toast.LENGTH_SHORT).show()
        binding.progressBar.visibility = View.GONE
    }

    private fun setupListeners() {
        // This is only a placeholder; bindWanFields overwrites both rows when the first
        // personality arrives.
        binding.dhcpRow.isSelected = true  // initial default

        binding.dhcpRow.setOnClickListener { v ->
            onAutoClick(v)
        }

        binding.staticRow.setOnClickListener { v ->
            onManualClick(v)
        }

        // Address field
        binding.addressField.listener = object : EenTextField.Listener {
            override fun onValueCommitted(text: String) {
                // A commit before the load finishes is ignored. Assigning the same object again
                // still notifies the observer, which rebinds every field from the model.
                val p = viewModel.personality.value ?: return
                p.network?.wan0?.ipaddr = text
                viewModel.personality.value = p
            }
        }

        // Netmask
        binding.netmaskField.listener = object : EenTextField.Listener {
            override fun onValueCommitted(text: String) {
                val p = viewModel.personality.value ?: return
                p.network?.wan0?.netmask = text
                viewModel.personality.value = p
            }
        }

        // Gateway
        binding.gatewayField.listener = object : EenTextField.Listener {
            override fun onValueCommitted(text: String) {
                val p = viewModel.personality.value ?: return
                p.network?.wan0?.gateway = text
                viewModel.personality.value = p
            }
        }

        binding.primaryDnsField.listener = object : EenTextField.Listener {
            override fun onValueCommitted(text: String) {
                val p = viewModel.personality.value ?: return
                // Index 0 and 1 are safe only because ensureWanDefaults pads the dns list to at
                // least two entries.
                p.network?.wan0?.dns?.set(0, text)
                viewModel.personality.value = p
            }
        }

        binding.secondaryDnsField.listener = object : EenTextField.Listener {
            override fun onValueCommitted(text: String) {
                val p = viewModel.personality.value ?: return
                p.network?.wan0?.dns?.set(1, text)
                viewModel.personality.value = p
            }
        }
    }

    fun onAutoClick(view: View) {
        // A tap before the personality has loaded is ignored.
        val p = viewModel.personality.value ?: return
        // Only "auto" counts as DHCP in bindWanFields and validateAndSave; any other value shows
        // and validates the static form.
        p.network?.wan0?.method = "auto"
        viewModel.personality.value = p
    }

    fun onManualClick(view: View) {
        val p = viewModel.personality.value ?: return
        p.network?.wan0?.method = "manual"
        viewModel.personality.value = p
    }

    private fun observePersonality() {
        val binding = binding
        // Tied to viewLifecycleOwner, so redraws stop once the view is destroyed. The binding is
        // captured in a local value for the lambda.
        viewModel.personality.observe(viewLifecycleOwner) { p ->
            bindWanFields(binding, p)
        }
    }

    /**
     * Changes the given personality in place and returns the same object. For example, a null
     * network becomes BridgeNetworks(BridgeNetwork()), and a null method becomes "manual", so the
     * static form is shown.
     */
    private fun ensureWanDefaults(p: Personality): Personality {
        if (p.network == null) {
            p.network = BridgeNetworks(
                BridgeNetwork(),
            )
        }

        if (p.network?.wan0 == null) {
            p.network?.wan0 = BridgeNetwork()
        }

        // Any dns list shorter than two entries is replaced, so the DNS listeners can always write
        // to index 0 and 1 without going out of bounds. For example, a one-entry list keeps its
        // entry and gets an empty secondary one.
        if (p.network?.wan0?.dns == null ||
            (p.network?.wan0?.dns?.size ?: 0) < 2
        ) {
            p.network?.wan0?.dns = mutableListOf(p.network?.wan0?.dns?.getOrNull(0) ?: "", "")
        }

        if (p.network?.wan0?.method == null) {
            p.network?.wan0?.method = "manual"
        }

        return p
    }

    private fun bindWanFields(
        binding: FragmentWanBridgeConfiguratorBinding,
        p: Personality,
    ) {
        // A missing wan0 is drawn the same way as "auto": DHCP selected and the static fields
        // hidden.
        if (p.network?.wan0 != null) {
            // A null method also takes this branch, so the static form is shown.
            if (p.network?.wan0?.method != "auto") {
                // Static
                binding.dhcpRow.isSelected = false
                binding.staticRow.isSelected = true
                binding.staticContainer.visibility = View.VISIBLE

                binding.addressField.value = p.network?.wan0?.ipaddr ?: ""
                binding.netmaskField.value = p.network?.wan0?.netmask ?: ""
                binding.gatewayField.value = p.network?.wan0?.gateway ?: ""
                // A dns list shorter than two entries leaves both DNS fields with their previous
                // text.
                p.network?.wan0?.dns?.let { dns ->
                    if (dns.size >= 2) {
                        binding.primaryDnsField.value = dns[0]
                        binding.secondaryDnsField.value = dns[1]
                    }
                }
            } else {
                // DHCP
                binding.dhcpRow.isSelected = true
                binding.staticRow.isSelected = false
                binding.staticContainer.visibility = View.GONE
            }
        } else {
            // DHCP
            binding.dhcpRow.isSelected = true
            binding.staticRow.isSelected = false
            binding.staticContainer.visibility = View.GONE
        }
    }

    /**
     * Static settings are sent as a ValidateNetwork request for iface "wan0", serialized with
     * Gson, and onValidateResponse saves only if the status is accepted.
     */
    private fun validateAndSave() {
        // A save before the personality has loaded is ignored.
        val p = viewModel.personality.value ?: return

        // DHCP settings are saved without validation
        if (p.network?.wan0?.method == "auto") {
            savePersonality()
            return
        }

        val cmd2 = ValidateNetwork(
            iface = "wan0",
            new_config = p.network?.wan0,
        )

        val json = Gson().toJson(cmd2)
        bridgeManager.requestJson(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onValidateResponse(response) },
                { throwable -> onValidateError(throwable) },
            ).addTo(disposables)
    }

    private fun savePersonality() {
        // Callers reach this only after validateAndSave has found a non-null value.
        val personality = viewModel.personality.value!!
        // The command name is set on the shared personality itself, so the serialized body carries
        // it and it stays set afterwards.
        personality.cmd = "set_personality"

        binding.progressBar.visibility = View.VISIBLE

        // Serialized right away, so the body captures whatever wan0 holds at this moment,
        // including the temporary one set by onTextButtonClick.
        val json = Gson().toJson(personality)

        bridgeManager.requestJson(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onSaveSuccess(response) },
                { throwable -> onSaveError(throwable) },
            ).addTo(disposables)
    }

    private fun onSaveSuccess(response: BridgeResponse) {
        Toast.makeText(
            activity,
            getString(R.string.BRIDGE_CONFIG_CONFIGURATION_SAVED),
            Toast.LENGTH_SHORT,
        ).show()

        // If the fragment is detached, activity is null and nothing is popped.
        this.activity?.supportFragmentManager?.popBackStack()
    }

    private fun onSaveError(throwable: Throwable) {
        Toast.makeText(
            activity,
            getString(R.string.COM_BROKEN),
            Toast.LENGTH_SHORT,
        ).show()
        binding.progressBar.visibility = View.GONE
    }

    private fun onValidateResponse(response: BridgeResponse) {
        // Only these two statuses count as success; any other status is shown to the user through
        // BridgeManager.translate, and nothing is saved.
        if (response.status == "Looks OK" || response.status == "OK") {
            savePersonality()
        } else {
            Toast.makeText(
                activity,
                BridgeManager.translate(activity, response.status),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun onValidateError(throwable: Throwable) {
        Toast.makeText(
            activity,
            getString(R.string.COM_BROKEN),
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * The search, sort, custom and more callbacks only forward to the listener's defaults, and the
     * empty ones ignore the event.
     */
    override fun onSearchToggle(search: EenToolbar) {
        super.onSearchToggle(search)
    }

    override fun onBackClick() {
        // The back arrow hands off to the activity's own back handling.
        this.activity?.onBackPressed()
    }

    override fun onSearchSubmit(term: String) {
        super.onSearchSubmit(term)
    }

    override fun onSearchTextChanged(term: String) {
        super.onSearchTextChanged(term)
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {
    }

    override fun onSearchCancel() {
    }

    fun onSearchClearClick() {
    }

    override fun onSortClick(view: View) {
        super.onSortClick(view)
    }

    override fun onCustomClick(view: View) {
        super.onCustomClick(view)
    }

    override fun onMoreClick(view: View) {
        super.onMoreClick(view)
    }

    override fun onCustomStartClick() {
    }

    /**
     * The toolbar's text button is the save action. For DHCP, wan0 is swapped for a BridgeNetwork
     * built from "auto" alone, so the form's static values are not part of the request.
     */
    override fun onTextButtonClick() {
        val p = viewModel.personality.value ?: return

        // The form's wan0 is held here so it can be put back after the request body has been
        // built.
        val wan0 = p.network?.wan0
        if (p.network?.wan0?.method == "auto") {
            p.network?.wan0 = BridgeNetwork("auto")
        }

        validateAndSave()
        // The request body is built synchronously, so the held wan0 is put back right after and the
        // form keeps its values if a DHCP save fails.
        p.network?.wan0 = wan0
    }

    override fun onSnapshotClick() {
    }
}
