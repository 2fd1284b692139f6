/*
 * Loads the device personality with a "get_personality" command, lets the user switch the camlan0
 * bridge between the ON and OFF rows, edit its IP address and netmask, and save it back.
 * onViewCreated builds a BridgeManager from the host activity's consoleManager, wires the header
 * and rows, starts observing the view model and then fetches. Every row handler changes the one
 * shared Personality object in place and reposts it, and the observer redraws the check marks and
 * the address rows. Saving with dhcp off sends "set_personality" at once; with dhcp on, a
 * validation request must first return "Looks OK" or "OK".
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

/**
 * The host must be a BridgeConfiguratorActivity, because onViewCreated and both input dialog
 * handlers cast activity to it and would throw ClassCastException otherwise.
 */
class CamLanBridgeConfiguratorFragment : Fragment() {

    /**
     * Holds the single Personality instance that every click handler reads, mutates in place and
     * reposts.
     */
    private val viewModel: PersonalityViewModel by viewModels()
    /**
     * Assigned in onViewCreated before fetchData runs or any click listener can fire.
     */
    private lateinit var bridgeManager: BridgeManager
    /**
     * Collects every request subscription so that onDestroy can dispose the ones still pending.
     */
    private var compositeDisposable = CompositeDisposable()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_camlan_bridge_configurator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val consoleManager = (activity as BridgeConfiguratorActivity).consoleManager
        bridgeManager = BridgeManager(consoleManager = consoleManager)
        // The observer is registered before fetchData, so the value posted when the fetch answers
        // is rendered.
        configureHeader()
        configureView()
        configureViewModel()
        fetchData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing pending requests stops their success or error callbacks from running once the
        // fragment is destroyed.
        compositeDisposable.clear()
    }

    private fun configureHeader() {
        requireView().findViewById<TextView>(R.id.titleTextView).text =
            getString(R.string.CamLANConfigurator)
        requireView().findViewById<LinearLayout>(R.id.backLinearLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.saveTextView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.saveTextView).setOnClickListener {
            // Until get_personality has answered, the LiveData is still empty and the tap is
            // ignored.
            val personality = viewModel.personality.value ?: return@setOnClickListener
            // dhcp is non-null here because every value reaches the LiveData through
            // initPersonality, which defaults it to false. When it is false, camlan0 is replaced
            // by a fresh manual entry, which drops any ipaddr or netmask, and that entry is saved
            // without validation.
            if (!personality.network?.camlan0?.dhcp!!) {
                personality.network?.camlan0 =
                    BridgeNetwork(method = "manual", dhcp = false)
                updatePersonality()
            } else {
                // With dhcp true the edited address and netmask are validated first, and the save
                // runs only if validation succeeds.
                validatePersonality()
            }
        }
    }

    private fun configureView() {
        requireView().findViewById<View>(R.id.onRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.ON)
        requireView().findViewById<View>(R.id.onRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).isAllCaps = true
        requireView().findViewById<View>(R.id.onRowBridge)
            .findViewById<ImageView>(R.id.iv_item_check).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.onRowBridge)
            .setOnClickListener {
                val personality = viewModel.personality.value ?: return@setOnClickListener
                personality.network?.camlan0?.dhcp = true
                // The same object is posted again, and LiveData still notifies the observer
                // because it does not compare values.
                viewModel.personality.postValue(personality)
            }

        requireView().findViewById<View>(R.id.offRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.OFF)
        requireView().findViewById<View>(R.id.offRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).isAllCaps = true
        requireView().findViewById<View>(R.id.offRowBridge)
            .setOnClickListener {
                val personality = viewModel.personality.value ?: return@setOnClickListener
                personality.network?.camlan0?.dhcp = false
                viewModel.personality.postValue(personality)
            }

        requireView().findViewById<View>(R.id.addressRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.IPAddress)
        requireView().findViewById<View>(R.id.netmaskRowBridge)
            .findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.Netmask)

        requireView().findViewById<View>(R.id.addressRowBridge)
            .setOnClickListener {
                // The dialog reference is stored on the activity and cleared in the callback once
                // the user confirms.
                val personality = viewModel.personality.value ?: return@setOnClickListener
                (activity as BridgeConfiguratorActivity).inputDialogView =
                    InputDialogView.create(
                        requireActivity(),
                        getString(R.string.IPAddress),
                        personality.network?.camlan0?.ipaddr
                    ) {
                        (activity as BridgeConfiguratorActivity).inputDialogView = null
                        // The double-bang relies on initPersonality having created network and
                        // camlan0. The text the user typed is stored unchecked, and checking
                        // happens only at save time.
                        personality.network!!.camlan0!!.ipaddr = it
                        viewModel.personality.postValue(personality)
                    }
            }
        requireView().findViewById<View>(R.id.netmaskRowBridge)
            .setOnClickListener {
                val personality = viewModel.personality.value ?: return@setOnClickListener
                (activity as BridgeConfiguratorActivity).inputDialogView =
                    InputDialogView.create(
                        requireActivity(),
                        getString(R.string.Netmask),
                        personality.network?.camlan0?.netmask
                    ) {
                        (activity as BridgeConfiguratorActivity).inputDialogView = null
                        // Same flow as the address row, but the text is written to netmask.
                        personality.network!!.camlan0!!.netmask = it
                        viewModel.personality.postValue(personality)
                    }
            }
    }

    private fun configureViewModel() {
        // Nothing is redrawn while camlan0 is null, although initPersonality always fills it
        // before a value is posted.
        viewModel.personality.observe(viewLifecycleOwner) { personality ->
            if (personality.network?.camlan0 != null) {
                // A null dhcp fails the first test and is treated like false, so it falls to the
                // OFF branch.
                if (personality.network?.camlan0?.dhcp != null && personality.network?.camlan0?.dhcp!!) {
                    requireView().findViewById<View>(R.id.onRowBridge)
                        .findViewById<ImageView>(R.id.iv_item_check).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.offRowBridge)
                        .findViewById<ImageView>(R.id.iv_item_check).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.infoLinearLayout).visibility =
                        View.VISIBLE
                    // Missing values are shown as empty text rather than "null".
                    requireView().findViewById<View>(R.id.addressRowBridge)
                        .findViewById<TextView>(R.id.text_item_text_value).text =
                        personality.network?.camlan0?.ipaddr ?: ""
                    requireView().findViewById<View>(R.id.netmaskRowBridge)
                        .findViewById<TextView>(R.id.text_item_text_value).text =
                        personality.network?.camlan0?.netmask ?: ""
                } else {
                    // The OFF state also hides the info rows, so the address and netmask cannot be
                    // edited while it is selected.
                    requireView().findViewById<View>(R.id.offRowBridge)
                        .findViewById<ImageView>(R.id.iv_item_check).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.onRowBridge)
                        .findViewById<ImageView>(R.id.iv_item_check).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.infoLinearLayout).visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * The spinner stays up until get_personality answers or fails. The command runs on the io
     * scheduler, and its result is delivered on the main thread.
     */
    private fun fetchData() {
        requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
            View.VISIBLE

        compositeDisposable.add(
            bridgeManager.command(
                command = "get_personality",
                responseType = Personality::class.java
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { personality ->
                        viewModel.personality.postValue(initPersonality(personality))
                        // The progress bar is hidden only after the normalized personality has
                        // been posted.
                        requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
                            View.GONE
                    },
                    {
                        requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
                            View.GONE
                        // If the error has no localized message, its toString is shown instead.
                        Toast.makeText(
                            requireActivity(),
                            it.localizedMessage ?: it.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
        )
    }

    /**
     * Fills in missing parts of the device's answer and returns the same instance it was given.
     * Example: a response whose network is null gets BridgeNetworks with an empty camlan0, dhcp
     * becomes false and method becomes "manual".
     */
    private fun initPersonality(personality: Personality): Personality {
        if (personality.network == null) {
            personality.network = BridgeNetworks(
                camlan0 = BridgeNetwork()
            )
        }
        // This covers a response that has a network but no camlan0, since the first branch already
        // created one.
        if (personality.network?.camlan0 == null) {
            personality.network?.camlan0 =
                BridgeNetwork()
        }
        if (personality.network?.camlan0?.dhcp == null) {
            personality.network?.camlan0?.dhcp = false
        }
        // The method is overwritten on every load, whatever value the device reported.
        personality.network?.camlan0?.method = "manual"
        return personality
    }

    private fun validatePersonality() {
        // Called only from the save handler, after that handler has checked that the value is
        // non-null.
        val personality = viewModel.personality.value!!
        val network = personality.network?.camlan0
        // The request pairs the interface name with the current camlan0 settings. Gson serializes
        // the field names as written, including new_config.
        val validateNetwork =
            ValidateNetwork(
                iface = "camlan0",
                new_config = network
            )
        val json = Gson().toJson(validateNetwork)
        compositeDisposable.add(
            bridgeManager.request(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.status != "Looks OK" && response.status != "OK") {
                            Toast.makeText(
                                requireActivity(),
                                BridgeManager.localizedStatus(requireActivity(), response.status),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            updatePersonality()
                        }
                    },
                    {
                        // A transport failure during validation shows the same message as a failed
                        // save.
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.ErrorWhileSavingData),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
        )
    }

    private fun updatePersonality() {
        // Setting cmd on the shared object lets the whole personality be sent as the
        // set_personality request. The field stays set on the object afterwards.
        val personality = viewModel.personality.value!!
        personality.cmd = "set_personality"
        // The spinner is shown here and not in validatePersonality, so it appears only for the
        // save request itself.
        requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
            View.VISIBLE
        val json = Gson().toJson(personality)
        compositeDisposable.add(
            bridgeManager.request(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.SettingsSaved),
                            Toast.LENGTH_SHORT
                        ).show()
                        // On success the screen leaves the back stack, which is why the progress
                        // bar is not hidden on this path.
                        activity?.supportFragmentManager?.popBackStack()
                    },
                    {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.ErrorWhileSavingData),
                            Toast.LENGTH_SHORT
                        ).show()
                        // On failure the spinner is hidden so the user can edit and tap save
                        // again.
                        requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
                            View.GONE
                    }
                )
        )
    }

}
