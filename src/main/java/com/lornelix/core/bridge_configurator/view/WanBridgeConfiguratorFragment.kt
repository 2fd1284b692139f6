/*
 * Lets the user view, edit, check and save a bridge's wan0 WAN settings, either as DHCP or as a
 * static address. Once the view exists, the fragment builds a BridgeManager from the host
 * activity's console manager. It then wires the header and rows, starts observing the view model's
 * personality and fetches that personality with get_personality. Every edit changes the one
 * Personality held in PersonalityViewModel and posts it again, and the observer redraws the rows
 * from it. Save first sends a ValidateNetwork check for static settings; only an accepted status
 * leads to sending the whole personality with cmd set to set_personality, while DHCP skips the
 * check. Each request runs on the IO scheduler, comes back to the main thread and is held in one
 * CompositeDisposable.
 */
package com.lornelix.core.bridge_configurator.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lornelix.core.R
import com.lornelix.core.bridge_configurator.BridgeManager
import com.lornelix.core.bridge_configurator.model.BridgeNetwork
import com.lornelix.core.bridge_configurator.model.BridgeNetworks
import com.lornelix.core.bridge_configurator.model.Personality
import com.lornelix.core.bridge_configurator.model.ValidateNetwork
import com.lornelix.core.bridge_configurator.viewmodel.PersonalityViewModel
import com.lornelix.core.view.InputDialogView
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class WanBridgeConfiguratorFragment : Fragment() {
    /**
     * Holds the fetch, check and save subscriptions so that onDestroy can drop any that are still
     * pending.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Scoped to this fragment; its personality LiveData is the one piece of state that the
     * handlers edit and the observer draws.
     */
    private val viewModel: PersonalityViewModel by viewModels<PersonalityViewModel>()

    /**
     * Assigned in onViewCreated, so it is only usable once the view has been created.
     */
    private lateinit var bridgeManager: BridgeManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_wan_bridge_configurator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a BridgeConfiguratorActivity, or this cast throws.
        bridgeManager = BridgeManager(consoleManager = (activity as BridgeConfiguratorActivity).consoleManager)

        configureHeader()
        configureView()
        configureViewModel()

        // The observer is attached before the fetch starts, so the personality is drawn as soon as
        // it is posted.
        fetchData()
    }

    override fun onDestroy() {
        super.onDestroy()

        // clear disposes the pending requests so their callbacks stop running once the fragment is
        // destroyed, and it leaves the composite itself reusable.
        compositeDisposable.clear()
    }

    private fun configureHeader() {
        requireView().findViewById<TextView>(R.id.titleTextView).text =
            getString(R.string.WANConfigurator)

        requireView().findViewById<LinearLayout>(R.id.backLinearLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener {
            // The back row hands off to the activity's own back handling.
            activity?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.saveTextView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.saveTextView).setOnClickListener {
            // A save before the fetch has posted a personality is ignored.
            val personality = viewModel.personality.value ?: return@setOnClickListener

            // DHCP mode sends only the method: wan0 is swapped for a fresh BridgeNetwork with
            // method auto, so the static fields still held by the form are not part of the saved
            // body.
            if (personality.network?.wan0?.method == "auto") {
                val wan0 = personality.network?.wan0
                personality.network?.wan0 = BridgeNetwork(method = "auto")
                // In DHCP mode the request body is built synchronously, so the held wan0 is put
                // back right after and the form keeps its values if the save fails.
                validatePersonality()
                personality.network?.wan0 = wan0
                return@setOnClickListener
            }

            // Static mode goes through the check request first, and only an accepted result is
            // saved.
            validatePersonality()
        }
    }

    private fun configureView() {
        // Until the fetch posts a personality, the screen shows DHCP ticked and the static section
        // hidden; the observer then sets the real state.
        requireView().findViewById<View>(R.id.dhcpRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.DHCP)
        requireView().findViewById<View>(R.id.dhcpRowBridge)
            .findViewById<ImageView>(R.id.iv_item_check).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.dhcpRowBridge).setOnClickListener {
            // Each row handler changes the held personality in place and then posts it again, so
            // the observer redraws the rows and the static section. A tap before the fetch has
            // posted a personality is ignored.
            val personality = viewModel.personality.value ?: return@setOnClickListener
            personality.network?.wan0?.method = "auto"
            viewModel.personality.postValue(personality)
        }

        requireView().findViewById<LinearLayout>(R.id.staticLinearLayout).visibility = View.GONE
        requireView().findViewById<View>(R.id.staticRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.Static)
        requireView().findViewById<View>(R.id.staticRowBridge).setOnClickListener {
            val personality = viewModel.personality.value ?: return@setOnClickListener
            // manual is the value written for static mode, but the observer and save treat any
            // method other than auto as static.
            personality.network?.wan0?.method = "manual"
            viewModel.personality.postValue(personality)
        }

        requireView().findViewById<View>(R.id.addressRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.IPAddress)
        requireView().findViewById<View>(R.id.netmaskRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.Netmask)
        requireView().findViewById<View>(R.id.gatewayRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.Gateway)
        requireView().findViewById<View>(R.id.priDnsRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.PrimaryDNS)
        requireView().findViewById<View>(R.id.secDnsRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.SecondaryDNS)

        // Each field row opens the activity's input dialog filled with the current value. OK
        // closes the dialog, writes the entered text into the same wan0 field and posts the
        // personality again. These rows sit inside the static section, which is only shown after a
        // personality has been posted.
        requireView().findViewById<View>(R.id.addressRowBridge).setOnClickListener {
            val personality = viewModel.personality.value!!

            val activity = this.activity as BridgeConfiguratorActivity

            activity.setInputDialogView(
                InputDialogView.create(
                    context = requireActivity(),
                    title = getString(R.string.IPAddress),
                    content = personality.network?.wan0?.ipaddr,
                    onOKButtonClickListener = {
                        (this.activity as BridgeConfiguratorActivity).setInputDialogView(null)

                        personality.network!!.wan0!!.ipaddr = it
                        viewModel.personality.postValue(personality)
                    }
                )
            )
        }

        requireView().findViewById<View>(R.id.netmaskRowBridge).setOnClickListener {
            val personality = viewModel.personality.value!!

            val activity = this.activity as BridgeConfiguratorActivity

            activity.setInputDialogView(
                InputDialogView.create(
                    context = requireActivity(),
                    title = getString(R.string.Netmask),
                    content = personality.network?.wan0?.netmask,
                    onOKButtonClickListener = {
                        (this.activity as BridgeConfiguratorActivity).setInputDialogView(null)

                        personality.network!!.wan0!!.netmask = it
                        viewModel.personality.postValue(personality)
                    }
                )
            )
        }

        requireView().findViewById<View>(R.id.gatewayRowBridge).setOnClickListener {
            val personality = viewModel.personality.value!!

            val activity = this.activity as BridgeConfiguratorActivity

            activity.setInputDialogView(
                InputDialogView.create(
                    context = requireActivity(),
                    title = getString(R.string.Gateway),
                    content = personality.network?.wan0?.gateway,
                    onOKButtonClickListener = {
                        (this.activity as BridgeConfiguratorActivity).setInputDialogView(null)

                        personality.network!!.wan0!!.gateway = it
                        viewModel.personality.postValue(personality)
                    }
                )
            )
        }

        // Primary DNS reads and writes index 0 of the dns list, and the secondary row below uses
        // index 1.
        requireView().findViewById<View>(R.id.priDnsRowBridge).setOnClickListener {
            val personality = viewModel.personality.value!!

            val activity = this.activity as BridgeConfiguratorActivity

            activity.setInputDialogView(
                InputDialogView.create(
                    context = requireActivity(),
                    title = getString(R.string.PrimaryDNS),
                    content = personality.network?.wan0?.dns!![0],
                    onOKButtonClickListener = {
                        (this.activity as BridgeConfiguratorActivity).setInputDialogView(null)

                        personality.network!!.wan0!!.dns!![0] = it
                        viewModel.personality.postValue(personality)
                    }
                )
            )
        }

        requireView().findViewById<View>(R.id.secDnsRowBridge).setOnClickListener {
            val personality = viewModel.personality.value!!

            val activity = this.activity as BridgeConfiguratorActivity

            activity.setInputDialogView(
                InputDialogView.create(
                    context = requireActivity(),
                    title = getString(R.string.SecondaryDNS),
                    content = personality.network?.wan0?.dns!![1],
                    onOKButtonClickListener = {
                        (this.activity as BridgeConfiguratorActivity).setInputDialogView(null)

                        personality.network!!.wan0!!.dns!![1] = it
                        viewModel.personality.postValue(personality)
                    }
                )
            )
        }
    }

    private fun configureViewModel() {
        // Runs on every post, including each row edit, and redraws everything from the whole
        // object rather than from the field that changed.
        viewModel.personality.observe(viewLifecycleOwner, {
            val wan = it.network?.wan0
            // A missing wan0 or method auto shows the DHCP state; any other method, manual
            // included, shows the static section filled with its values.
            if (wan == null || wan.method == "auto") {
                requireView().findViewById<View>(R.id.dhcpRowBridge)
                    .findViewById<ImageView>(R.id.iv_item_check).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.staticRowBridge)
                    .findViewById<ImageView>(R.id.iv_item_check).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.staticLinearLayout).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.dhcpRowBridge)
                    .findViewById<ImageView>(R.id.iv_item_check).visibility = View.GONE
                requireView().findViewById<View>(R.id.staticRowBridge)
                    .findViewById<ImageView>(R.id.iv_item_check).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.staticLinearLayout).visibility = View.VISIBLE

                requireView().findViewById<View>(R.id.addressRowBridge)
                    .findViewById<TextView>(R.id.text_item_text_value).text = it.network?.wan0?.ipaddr
                requireView().findViewById<View>(R.id.netmaskRowBridge)
                    .findViewById<TextView>(R.id.text_item_text_value).text = it.network?.wan0?.netmask
                requireView().findViewById<View>(R.id.gatewayRowBridge)
                    .findViewById<TextView>(R.id.text_item_text_value).text = it.network?.wan0?.gateway
                val dns = it.network?.wan0?.dns
                // A list shorter than two leaves the DNS values as they were; initPersonality
                // ensures two entries for fetched data.
                if (dns != null && dns.size >= 2) {
                    requireView().findViewById<View>(R.id.priDnsRowBridge)
                        .findViewById<TextView>(R.id.text_item_text_value).text =
                        dns[0]
                    requireView().findViewById<View>(R.id.secDnsRowBridge)
                        .findViewById<TextView>(R.id.text_item_text_value).text =
                        dns[1]
                }
            }
        })
    }

    private fun fetchData() {
        // The progress overlay covers the screen while the current personality loads. It is hidden
        // once the fetch finishes.
        requireView().findViewById<FrameLayout>(R.id.progressBar).visibility = View.VISIBLE

        // subscribeOn moves the request onto the IO scheduler, and observeOn brings the result
        // back to the main thread, where the views are touched.
        compositeDisposable.add(bridgeManager.command("get_personality", Personality::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The personality is normalised before it is posted, so the handlers and the
                // observer find network, wan0, a dns list of at least two entries and a method.
                viewModel.personality.postValue(initPersonality(it))

                requireView().findViewById<FrameLayout>(R.id.progressBar).visibility = View.GONE
            }, {
                // A failed fetch leaves nothing to edit, so the overlay is hidden and the screen closes.
                requireView().findViewById<FrameLayout>(R.id.progressBar).visibility = View.GONE
                activity?.supportFragmentManager?.popBackStack()
            }))
    }

    private fun initPersonality(personality: Personality): Personality {
        if (personality.network == null) {
            // A personality with no network gets a new BridgeNetworks built around an empty
            // BridgeNetwork.
            personality.network = BridgeNetworks(BridgeNetwork())
        }

        if (personality.network?.wan0 == null) {
            // Covers a network object that arrived without wan0.
            personality.network?.wan0 = BridgeNetwork()
        }

        // This keeps dns at two or more entries, which the primary and secondary DNS dialogs rely
        // on when they index dns[0] and dns[1]. A list with only one entry keeps that entry and is
        // padded with an empty secondary entry.
        if (personality.network?.wan0?.dns == null || personality.network!!.wan0!!.dns!!.size < 2) {
            // For example, dns of ["a"] becomes ["a", ""] and null becomes ["", ""], while a list
            // of two or more entries is kept unchanged.
            personality.network?.wan0?.dns = mutableListOf(personality.network?.wan0?.dns?.getOrNull(0) ?: "", "")
        }

        // A personality with no method defaults to manual, so the fetched screen opens on the
        // static section.
        if (personality.network?.wan0?.method == null) {
            personality.network?.wan0?.method = "manual"
        }

        return personality
    }

    private fun validatePersonality() {
        // Only called from the Save handler, after its null check has passed.
        val personality = viewModel.personality.value!!
        val wan0 = personality.network?.wan0
        if (wan0?.method == "auto") {
            updatePersonality()
        } else {
            // Static settings are wrapped in a ValidateNetwork named wan0 and serialised with Gson
            // as the request body.
            val cmd = ValidateNetwork(name = "wan0", network = wan0)
            val postdata = Gson().toJson(cmd)
            compositeDisposable.add(bridgeManager.request(postdata)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the statuses Looks OK and OK count as passing. Any other status is
                    // shown through BridgeManager.localizedStatus, and nothing is saved.
                    if (it.status != "Looks OK" && it.status != "OK") {
                        Toast.makeText(requireActivity(), BridgeManager.localizedStatus(requireActivity(), it.status), Toast.LENGTH_SHORT).show()
                    } else {
                        updatePersonality()
                    }
                }, {
                    // A failed check request shows the generic save error and leaves the form as
                    // it is.
                    Toast.makeText(requireActivity(), getString(R.string.ErrorWhileSavingData), Toast.LENGTH_SHORT).show()
                }))
        }
    }

    private fun updatePersonality() {
        val personality = viewModel.personality.value!!
        // cmd is set on the held object itself, so the serialised personality carries the
        // set_personality command next to the settings.
        personality.cmd = "set_personality"

        // The overlay blocks further taps while the save is in flight.
        requireView().findViewById<FrameLayout>(R.id.progressBar).visibility = View.VISIBLE

        val postdata = Gson().toJson(personality)
        compositeDisposable.add(bridgeManager.request(postdata)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // After a successful save the toast is shown and the screen closes.
                Toast.makeText(requireActivity(), getString(R.string.SettingsSaved), Toast.LENGTH_SHORT).show()

                activity?.supportFragmentManager?.popBackStack()
            }, {
                Toast.makeText(requireActivity(), getString(R.string.ErrorWhileSavingData), Toast.LENGTH_SHORT).show()

                // On failure the overlay is hidden and the form stays open for another try.
                requireView().findViewById<FrameLayout>(R.id.progressBar).visibility = View.GONE
            }))
    }
}
