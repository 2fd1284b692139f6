/*
 * Shows a bridge's menu screen: it labels a set of read-only info rows and a set of navigation
 * rows, then fetches the bridge status once and fills the info rows when the reply arrives. The
 * fetch runs on an IO thread and its result is delivered on the main thread, where it writes into
 * body views captured beforehand. Taps on navigation rows swap this fragment for a sub-screen in
 * the activity's container and push the change onto the back stack. A factory reset takes two
 * dialogs, a confirmation and then a typed word, before a raw request is sent. Every subscription
 * goes into one CompositeDisposable that is cleared in onDestroy.
 */
package com.lornelix.core.bridge_configurator.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.lornelix.core.R
import com.lornelix.core.bridge_configurator.BridgeManager
import com.lornelix.core.bridge_configurator.model.BridgeStatus
import com.lornelix.core.view.ConfirmationView
import com.lornelix.core.view.InputDialogView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MenuBridgeConfiguratorFragment : Fragment() {


    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bridgeManager: BridgeManager
    /**
     * Holds the status fetch and any factory-reset request so that both can be cancelled together
     * when the fragment is destroyed.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Filled from the status response and read only when the diagnostics row is tapped; it is null
     * until the first successful fetch.
     */
    private var bridgeSerialNumber: String? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_menu_bridge_configurator, container, false)
    }

    /**
     * Wires the whole screen in one pass: first the row titles, then the async status fetch, then
     * the click listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast ties this fragment to BridgeConfiguratorActivity; hosting it in any other
        // activity throws ClassCastException here.
        val consoleManager = (activity as BridgeConfiguratorActivity).consoleManager
        // A new BridgeManager is built on every view creation, sharing the activity's console
        // manager.
        bridgeManager = BridgeManager(consoleManager = consoleManager)


        // Set title
        val titleTextView = requireView().findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = getString(R.string.MobileBridgeConfigurator)

        // Each info row is an included layout that reuses the ids titleTextView and bodyTextView,
        // so lookups are scoped to the row view; a lookup on the whole view would return the first
        // match only.
        val serialRowBridge = requireView().findViewById<View>(R.id.serialRowBridge)
        val serialRowBridgeTitleTextView =
            serialRowBridge.findViewById<TextView>(R.id.titleTextView)
        serialRowBridgeTitleTextView.text = getString(R.string.Serial)

        val attachIdRowBridge = requireView().findViewById<View>(R.id.attachIdRowBridge)
        val attachIdRowBridgeTitleTextView =
            attachIdRowBridge.findViewById<TextView>(R.id.titleTextView)
        attachIdRowBridgeTitleTextView.text = getString(R.string.AttachID)

        val versionRowBridge = requireView().findViewById<View>(R.id.versionRowBridge)
        val versionRowBridgeTitleTextView =
            versionRowBridge.findViewById<TextView>(R.id.titleTextView)
        versionRowBridgeTitleTextView.text = getString(R.string.FirmwareVersion)

        val modelRowBridge = requireView().findViewById<View>(R.id.modelRowBridge)
        val modelRowBridgeTitleTextView = modelRowBridge.findViewById<TextView>(R.id.titleTextView)
        modelRowBridgeTitleTextView.text = getString(R.string.Model)

        val stateRowBridge = requireView().findViewById<View>(R.id.stateRowBridge)
        val stateRowBridgeTitleTextView = stateRowBridge.findViewById<TextView>(R.id.titleTextView)
        stateRowBridgeTitleTextView.text = getString(R.string.State)

        val routingRowBridge = requireView().findViewById<View>(R.id.routingRowBridge)
        val routingRowBridgeTitleTextView =
            routingRowBridge.findViewById<TextView>(R.id.titleTextView)
        routingRowBridgeTitleTextView.text = getString(R.string.Routing)

        val guidRowBridge = requireView().findViewById<View>(R.id.guidRowBridge)
        val guidRowBridgeTitleTextView = guidRowBridge.findViewById<TextView>(R.id.titleTextView)
        guidRowBridgeTitleTextView.text = getString(R.string.GUID)

        val esnRowBridge = requireView().findViewById<View>(R.id.esnRowBridge)
        val esnRowBridgeTitleTextView = esnRowBridge.findViewById<TextView>(R.id.titleTextView)
        esnRowBridgeTitleTextView.text = getString(R.string.ESN)

        // Navigation rows use a different item layout, with text_item_text_name for the label and
        // iv_item_options for a trailing icon, which is made visible as a tap affordance.
        val wanRowBridge = requireView().findViewById<View>(R.id.wanRowBridge)
        val wanRowBridgeTitleTextView =
            wanRowBridge.findViewById<TextView>(R.id.text_item_text_name)
        wanRowBridgeTitleTextView.text = getString(R.string.WAN)
        val wanRowBridgeEndIconImageView = wanRowBridge.findViewById<ImageView>(
            R.id.iv_item_options
        )
        wanRowBridgeEndIconImageView.visibility = View.VISIBLE

        val camLanRowBridge = requireView().findViewById<View>(R.id.camLanRowBridge)
        val camLanRowBridgeTitleTextView = camLanRowBridge.findViewById<TextView>(
            R.id.text_item_text_name
        )
        camLanRowBridgeTitleTextView.text = getString(R.string.CamLAN)
        val camLanRowBridgeEndIconImageView = camLanRowBridge.findViewById<ImageView>(
            R.id.iv_item_options
        )
        camLanRowBridgeEndIconImageView.visibility = View.VISIBLE

        val wifiRowBridge = requireView().findViewById<View>(R.id.wifiRowBridge)
        val wifiRowBridgeTitleTextView =
            wifiRowBridge.findViewById<TextView>(R.id.text_item_text_name)
        wifiRowBridgeTitleTextView.text = getString(R.string.WiFi)
        val wifiRowBridgeEndIconImageView = wifiRowBridge.findViewById<ImageView>(
            R.id.iv_item_options
        )
        wifiRowBridgeEndIconImageView.visibility = View.VISIBLE

        val lteRowBridge = requireView().findViewById<View>(R.id.lteRowBridge)
        val lteRowBridgeTitleTextView =
            lteRowBridge.findViewById<TextView>(R.id.text_item_text_name)
        lteRowBridgeTitleTextView.text = getString(R.string.LTE)
        val lteRowBridgeEndIconImageView = lteRowBridge.findViewById<ImageView>(
            R.id.iv_item_options
        )
        lteRowBridgeEndIconImageView.visibility = View.VISIBLE

        val changePasswordRowBridge = requireView().findViewById<View>(R.id.changePasswordRowBridge)
        val changePasswordRowBridgeTitleTextView = changePasswordRowBridge.findViewById<TextView>(
            R.id.text_item_text_name
        )
        changePasswordRowBridgeTitleTextView.text = getString(R.string.ChangeConfiguratorPassword)
        val changePasswordRowBridgeEndIconImageView = changePasswordRowBridge.findViewById<ImageView>(
            R.id.iv_item_options
        )
        changePasswordRowBridgeEndIconImageView.visibility = View.VISIBLE

        val diagnosticsRowBridge = requireView().findViewById<View>(R.id.diagnosticsRowBridge)
        val diagnosticsRowBridgeTitleTextView = diagnosticsRowBridge.findViewById<TextView>(
            R.id.text_item_text_name
        )
        diagnosticsRowBridgeTitleTextView.text =
            getString(R.string.RunNetworkDiagnostics)
        val diagnosticsRowBridgeEndIconImageView = diagnosticsRowBridge.findViewById<ImageView>(
            R.id.iv_item_options
        )
        diagnosticsRowBridgeEndIconImageView.visibility = View.VISIBLE

        // The body views are captured here so the status callback can write into them without
        // looking them up again.
        val serialRowBridgeBodyTextView =
            serialRowBridge.findViewById<TextView>(R.id.bodyTextView)
        val attachIdRowBridgeBodyTextView =
            attachIdRowBridge.findViewById<TextView>(R.id.bodyTextView)
        val versionRowBridgeBodyTextView =
            versionRowBridge.findViewById<TextView>(R.id.bodyTextView)
        val modelRowBridgeBodyTextView = modelRowBridge.findViewById<TextView>(R.id.bodyTextView)
        val stateRowBridgeBodyTextView = stateRowBridge.findViewById<TextView>(R.id.bodyTextView)
        val routingRowBridgeBodyTextView =
            routingRowBridge.findViewById<TextView>(R.id.bodyTextView)
        val guidRowBridgeBodyTextView = guidRowBridge.findViewById<TextView>(R.id.bodyTextView)
        val esnRowBridgeBodyTextView = esnRowBridge.findViewById<TextView>(R.id.bodyTextView)


        // Starting the command subscribes it on Schedulers.io(), so the bridge call stays off the
        // main thread, while observeOn moves the result back to the main thread, where TextViews
        // may be changed.
        compositeDisposable.add(
            // Fetch bridge_status
            bridgeManager.command("bridge_status", BridgeStatus::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        bridgeSerialNumber = response.personality!!.serialNumber
                        // Until this callback runs, bridgeSerialNumber stays null, so a
                        // diagnostics tap before the reply arrives passes null to newInstance.
                        esnRowBridgeBodyTextView.text = response.esn
                        attachIdRowBridgeBodyTextView.text = response.activationCode
                        // The safe-call trim strips surrounding whitespace from the version; a
                        // null version sets the text to null.
                        versionRowBridgeBodyTextView.text = response.version?.trim()
                        modelRowBridgeBodyTextView.text =
                            response.personality!!.hardwareRev
                        stateRowBridgeBodyTextView.text = response.state
                        routingRowBridgeBodyTextView.text = response.route
                        serialRowBridgeBodyTextView.text =
                            response.personality!!.serialNumber
                        guidRowBridgeBodyTextView.text = response.personality!!.id

                        // Hide the Wi-Fi and LTE rows
                        wifiRowBridge.visibility = View.GONE
                        // The Wi-Fi and LTE rows stay visible until a status reply arrives and are
                        // hidden on every successful fetch, whatever the reply contains.
                        lteRowBridge.visibility = View.GONE
                    },
                    { }
                ))


        // Each navigation row replaces whatever fills fragmentContainerView and adds the
        // transaction to the back stack, so Back returns to this menu; the safe calls make the tap
        // a no-op when no activity is attached.
        wanRowBridge.setOnClickListener{
            activity?.supportFragmentManager?.beginTransaction()?.replace(
                R.id.fragmentContainerView,
                WanBridgeConfiguratorFragment()
            )?.addToBackStack(null)
                ?.commit()
        }

        camLanRowBridge.setOnClickListener{
            activity?.supportFragmentManager?.beginTransaction()?.replace(
                R.id.fragmentContainerView,
                CamLanBridgeConfiguratorFragment()
            )?.addToBackStack(null)
                ?.commit()
        }

        wifiRowBridge.setOnClickListener{
            activity?.supportFragmentManager?.beginTransaction()?.replace(
                R.id.fragmentContainerView,
                WifiBridgeConfiguratorFragment()
            )?.addToBackStack(null)
                ?.commit()
        }

        lteRowBridge.setOnClickListener{
            activity?.supportFragmentManager?.beginTransaction()?.replace(
                R.id.fragmentContainerView,
                LteBridgeConfiguratorFragment()
            )?.addToBackStack(null)
                ?.commit()
        }

        changePasswordRowBridge.setOnClickListener{
            activity?.supportFragmentManager?.beginTransaction()?.replace(
                R.id.fragmentContainerView,
                ChangePasswordBridgeConfiguratorFragment()
            )?.addToBackStack(null)
                ?.commit()
        }

        // bridgeSerialNumber is read at tap time, not when the listener is set, so it carries the
        // value from the latest status reply.
        diagnosticsRowBridge.setOnClickListener{
            activity?.supportFragmentManager?.beginTransaction()?.replace(
                R.id.fragmentContainerView,
                DiagnosticsBridgeConfiguratorFragment.newInstance(bridgeSerialNumber)
            )?.addToBackStack(null)
                ?.commit()
        }


        // The button is looked up as a TextView; only its click listener is used.
        val factoryResetButton = requireView().findViewById<TextView>(R.id.eraseAllDataMaterialButton)
        // First step of the reset: a confirmation view whose accept callback removes itself and
        // then shows an input dialog with an empty initial value; activity!! throws if the
        // fragment has been detached by then.
        factoryResetButton.setOnClickListener{
            (activity as BridgeConfiguratorActivity).setConfirmationView(
                ConfirmationView.create(
                    activity!!,
                    getString(R.string.FactoryResetConfirmation)
                ) {
                    (activity as BridgeConfiguratorActivity).setConfirmationView(null)

                    // Prompt to type "ERASE"
                    (activity as BridgeConfiguratorActivity).setInputDialogView(
                        InputDialogView.create(
                            activity!!,
                            getString(R.string.ERASEConfirm),
                            ""
                        ) {
                            (activity as BridgeConfiguratorActivity).setInputDialogView(null)

                            // The comparison is exact and case-sensitive, so "erase" or "ERASE "
                            // with a trailing space goes to the else branch.
                            if (it == "ERASE") {

                                // SEND erase command
                                compositeDisposable.add(
                                    bridgeManager.request("{\"cmd\": \"factory_reset\"}")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            { _ ->

                                                Toast.makeText(
                                                    activity,
                                                    getString(R.string.FactoryResetSuccess),
                                                    Toast.LENGTH_LONG
                                                ).show()

                                                // Popping the back stack leaves this menu and
                                                // returns to whatever screen was shown before it.
                                                activity?.supportFragmentManager?.popBackStack()

                                            },
                                            { _ ->
                                                Toast.makeText(
                                                    activity,
                                                    getString(R.string.FactoryResetSuccess),
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                activity?.supportFragmentManager?.popBackStack()

                                            }
                                        )
                                )

                            } else {
                                // The input dialog has already been removed at this point, so
                                // after a wrong word the user must press the reset button again to
                                // retry.
                                Toast.makeText(
                                    activity,
                                    getString(R.string.InvalidWord),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    )
                }
            )
        }
    }

    /**
     * Subscriptions are released here, not in onDestroyView, so they live for the whole fragment
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription added so far but leaves the container usable, so a
        // later onViewCreated on the same instance can add new ones.
        compositeDisposable.clear()
    }
}
