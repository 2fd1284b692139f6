/*
 * Shows and edits the camlan0 interface settings of a bridge (DHCP on or off, address, netmask),
 * reading them with a get_personality request and writing them back through BridgeManager.
 * onViewCreated builds the manager, wires the row and field listeners, observes the view model's
 * personality and then starts the load. Every edit changes the one Personality object held in the
 * view model and reassigns it, which re-runs bindPersonality. The toolbar text button either saves
 * at once or asks the bridge to validate first. Requests run on the io scheduler and report back
 * on the main thread.
 */
package com.lornelix.core.component.bridge_configurator.view

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.bridge_configurator.BridgeManager
import com.lornelix.core.component.bridge_configurator.model.BridgeNetwork
import com.lornelix.core.component.bridge_configurator.model.BridgeNetworks
import com.lornelix.core.component.bridge_configurator.model.BridgeResponse
import com.lornelix.core.component.bridge_configurator.model.Personality
import com.lornelix.core.component.bridge_configurator.model.ValidateNetwork
import com.lornelix.core.component.text_field.EenTextField
import app.ui.binding.NetworkSettingsBinding3 as FragmentCamlanBridgeConfiguratorBinding
import com.lornelix.core.ui.MainBindingFragment
import com.google.gson.Gson
import io.reactivex.rxkotlin.addTo
import app.bridge.viewmodel.BridgeConfigViewModel

class CamLanBridgeConfiguratorFragment :
    MainBindingFragment<FragmentCamlanBridgeConfiguratorBinding>(FragmentCamlanBridgeConfiguratorBinding::inflate),
    EenToolbar.Listener {

    /**
     * Holds the single Personality that the loader, the listeners and the save and validate paths
     * all read and change.
     */
    private val viewModel by viewModels<BridgeConfigViewModel>()
    /**
     * Set in onViewCreated, so any request made before that throws.
     */
    private lateinit var bridgeManager: BridgeManager
    /**
     * Collects the load, validate and save subscriptions so they can be cancelled together in
     * onDestroy.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable =
        io.reactivex.disposables.CompositeDisposable()

    override fun onSearchFocusChanged(hasFocus: Boolean) {}
    override fun onSearchCancel() {}

    override fun onBackClick() {
        activity?.onBackPressed()
    }

    override fun onCustomStartClick() {}

    override fun onTextButtonClick() {
        val personality = viewModel.personality.value ?: return
        // The `!!` cannot throw after a load, because ensureCamlanDefaults always sets
        // camlan0.dhcp. Before the first load completes, personality.value is null and the click
        // is ignored.
        if (!personality.network?.camlan0?.dhcp!!) {
            // With DHCP off, camlan0 is replaced by a new BridgeNetwork that has only method and
            // dhcp given here, and the config is saved without validation.
            personality.network?.camlan0 = BridgeNetwork(
                method = "manual",
                dhcp = false
            )
            savePersonality()
        } else {
            // With DHCP on, the bridge checks the config first, and validateNetwork saves only if
            // the reply is accepted.
            validateNetwork()
        }
    }

    fun onSearchClearClick() {}

    override fun onSnapshotClick() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests so their callbacks, which use binding and activity, do not run
        // after the fragment is gone.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the host is BridgeConfiguratorActivity, whose consoleManager becomes the
        // manager's debug console.
        val consoleManager = (activity as BridgeConfiguratorActivity).consoleManager
        bridgeManager = BridgeManager(debugConsole = consoleManager)
        binding!!.toolbar.listener = this
        setupListeners()

        val viewBinding = binding!!
        // Tied to the view lifecycle, so each reassignment of personality.value rebinds the rows
        // and fields while the view exists.
        viewModel.personality.observe(viewLifecycleOwner) { bindPersonality(viewBinding, it) }

        // Runs after the observer is registered, so the loaded value is rendered as soon as it is
        // published.
        loadPersonality()
    }

    private fun setupListeners() {
        with(binding!!) {
            // Shows the on row as selected until the loaded personality replaces this state.
            onRowBridge.isSelected = true

            onRowBridge.setOnClickListener {
                val personality = viewModel.personality.value ?: return@setOnClickListener
                personality.network?.camlan0?.dhcp = true
                // The same instance is reassigned so that LiveData notifies observers and the
                // selected rows are redrawn.
                viewModel.personality.value = personality
            }

            offRowBridge.setOnClickListener {
                val personality = viewModel.personality.value ?: return@setOnClickListener
                personality.network?.camlan0?.dhcp = false
                viewModel.personality.value = personality
            }

            address.listener = (object : EenTextField.Listener {
                override fun onValueCommitted(text: String) {
                    val bridgeConfig = viewModel.personality.value ?: return
                    // Sets the address only when the value is committed, not on each keystroke.
                    bridgeConfig.network?.camlan0?.ipaddr = text
                    viewModel.personality.value = bridgeConfig
                }
            })

            netmask.listener = (object : EenTextField.Listener {
                override fun onValueCommitted(text: String) {
                    val bridgeConfig = viewModel.personality.value ?: return
                    bridgeConfig.network?.camlan0?.netmask = text
                    viewModel.personality.value = bridgeConfig
                }
            })
        }
    }

    /**
     * A null dhcp is shown the same as false, so the off row is selected. Null ipaddr or netmask
     * shows an empty field, and nothing changes when camlan0 is null.
     */
    private fun bindPersonality(
        viewBinding: FragmentCamlanBridgeConfiguratorBinding,
        personality: Personality,
    ) {
        if (personality.network?.camlan0 != null) {
            val dhcp = personality.network?.camlan0?.dhcp
            if (dhcp != null) {
                if (dhcp) {
                    viewBinding.onRowBridge.isSelected = true
                    viewBinding.offRowBridge.isSelected = false
                } else {
                    viewBinding.onRowBridge.isSelected = false
                    viewBinding.offRowBridge.isSelected = true
                }
            } else {
                viewBinding.onRowBridge.isSelected = false
                viewBinding.offRowBridge.isSelected = true
            }
            viewBinding.address.value = (personality.network?.camlan0?.ipaddr ?: "")
            viewBinding.netmask.value = (personality.network?.camlan0?.netmask ?: "")
        }
    }

    private fun loadPersonality() {
        binding!!.progressBar.visibility = View.VISIBLE
        bridgeManager.requestCommand("get_personality", Personality::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Defaults are applied before publishing, so every later reader sees a
                    // non-null camlan0 and dhcp.
                    viewModel.personality.value = ensureCamlanDefaults(it)
                    binding!!.progressBar.visibility = View.GONE
                },
                {
                    // On failure personality stays null, so the row clicks, field commits and text
                    // button all do nothing.
                    Toast.makeText(activity, getString(R.string.communication_error), Toast.LENGTH_SHORT).show()
                    binding?.progressBar?.visibility = View.GONE
                }
            ).addTo(disposables)
    }

    /**
     * Fills in whatever the reply lacks and always forces method to manual. For example, a reply
     * with network null gets a new camlan0 with dhcp false and method manual.
     */
    private fun ensureCamlanDefaults(personality: Personality): Personality {
        if (personality.network == null) {
            personality.network = BridgeNetworks(camlan0 = BridgeNetwork())
        }
        if (personality.network?.camlan0 == null) {
            personality.network?.camlan0 = BridgeNetwork()
        }
        if (personality.network?.camlan0?.dhcp == null) {
            personality.network?.camlan0?.dhcp = false
        }
        personality.network?.camlan0?.method = "manual"
        return personality
    }

    private fun validateNetwork() {
        // Reached only from onTextButtonClick, which has already returned when the value is null.
        val personality = viewModel.personality.value!!
        // Sends only the camlan0 config, named by iface, for the bridge to check.
        val validateNetwork = ValidateNetwork(
            iface = "camlan0",
            new_config = personality.network?.camlan0
        )
        disposables.add(
            bridgeManager.requestJson(Gson().toJson(validateNetwork))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.status == "Looks OK" || response.status == "OK") {
                            // Only the two status strings above count as accepted. Any other
                            // status is translated by BridgeManager and shown as a toast, and
                            // nothing is saved.
                            savePersonality()
                        } else {
                            Toast.makeText(
                                activity,
                                BridgeManager.translate(
                                    activity,
                                    response.status
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, { error ->
                        Toast.makeText(activity, getString(R.string.communication_error), Toast.LENGTH_SHORT).show()
                    }
                )
        )
    }

    private fun savePersonality() {
        val personality = viewModel.personality.value!!
        // cmd is written onto the object held in the view model, so it stays set on it after the
        // request.
        personality.cmd = "set_personality"
        binding!!.progressBar.visibility = View.VISIBLE
        bridgeManager.requestJson(
            Gson().toJson(personality)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BridgeResponse? ->
                Toast.makeText(activity, getString(R.string.bridge_personality_saved), Toast.LENGTH_SHORT).show()
                // On success the fragment leaves the back stack, so the progress bar is not hidden
                // here.
                activity?.supportFragmentManager?.popBackStack()
            }, { error ->
                Toast.makeText(activity, getString(R.string.communication_error), Toast.LENGTH_SHORT).show()
                // Hiding the progress on error lets the user change the values and try again.
                binding!!.progressBar.visibility = View.GONE
            })
            .addTo(disposables)
    }
}
