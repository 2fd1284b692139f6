/*
 * Shows one managed switch's name and ports, and lets the user rename it, reboot it, power cycle
 * all ports, or turn single ports on or off. The view model's status LiveData drives the flow:
 * setting FETCH starts a network fetch, and a successful fetch sets READY and publishes the switch
 * to a second LiveData that rebuilds the port rows. After each successful change the status is set
 * back to FETCH, so the screen reloads from the server instead of editing local state. Every Rx
 * subscription goes into one CompositeDisposable, which is cleared in onDestroy. The intent extras
 * supply the guid and the esn-to-name maps for cameras and bridges that label each port.
 */
package com.lornelix.dashboard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.lornelix.core.model.managedswitch.ManagedSwitchPort
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.view.InputDialogView
import com.lornelix.dashboard.R
import com.lornelix.dashboard.api.VMSDeviceAPIClient
import com.lornelix.dashboard.viewmodel.ManagedSwitchViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ManagedSwitchActivity : AppCompatActivity() {
    companion object {
        const val TAG = "ManagedSwitchActivity"
        const val DEFAULT_NAME = "Managed Switch"
    }

    // Input dialog
    var inputDialogView: View? = null

    private val compositeDisposable = CompositeDisposable()

    private val viewModel: ManagedSwitchViewModel by viewModels()

    /**
     * Built once, when the activity is constructed, from the shared network manager; every request
     * on this screen goes through it.
     */
    private val apiClient: VMSDeviceAPIClient = VMSDeviceAPIClient(CoreHolder.holder.networkManager)

    /**
     * These three are set only when the intent carries extras, so the launching intent must supply
     * them before the first FETCH reads guid.
     */
    private lateinit var guid: String
    private lateinit var cameras: HashMap<String, String>
    private lateinit var bridges: HashMap<String, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_managed_switch)

        // If there are extras with the switch name/guid and the device lists
        if (intent?.extras != null) {
            // If we have a name passed in, set it right away
            // Otherwise we're gonna show the default name until the managedSwitch
            // is fetched and the LiveData pushes it to the view
            findViewById<TextView>(R.id.tv_title).text = intent?.getStringExtra("managedSwitchName") ?: DEFAULT_NAME
            guid = intent?.getStringExtra("managedSwitchGuid")!!
            // Unchecked casts; the maps go from a device esn to its display name, as
            // setDescription reads them.
            cameras = intent.getSerializableExtra("cameras") as HashMap<String, String>
            bridges = intent.getSerializableExtra("bridges") as HashMap<String, String>
        }

        // Back button
        findViewById<LinearLayout>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        // Update name
        with(findViewById<View>(R.id.row_name)) {
            findViewById<TextView>(R.id.text_item_text_name).text = getString(R.string.Name)
            this.setOnClickListener {
                // The dialog handle is kept so onBackPressed can close the dialog; it opens with
                // the current switch name and passes the entered text to updateManagedSwitch.
                inputDialogView = InputDialogView.create(
                    this@ManagedSwitchActivity,
                    getString(R.string.Save),
                    viewModel.managedSwitch.value!!.name
                ) {
                    updateManagedSwitch(it)
                }
            }
        }

        // Power cycle button
        with(findViewById<View>(R.id.power_cycle_button)) {
            findViewById<TextView>(R.id.row_action_label).text = getString(R.string.PowerCycleAll)
        }
        findViewById<View>(R.id.power_cycle_button).setOnClickListener {
            // Passing true asks the API to power cycle all ports, while the reboot button below
            // uses the default false.
            rebootManagedSwitch(true)
        }

        // Reboot button
        with(findViewById<View>(R.id.reboot_switch_button)) {
            findViewById<TextView>(R.id.row_action_label).text = getString(R.string.RebootSwitch)
        }
        findViewById<View>(R.id.reboot_switch_button).setOnClickListener {
            rebootManagedSwitch()
        }

        // FETCH does not show the loader itself, so background refreshes leave the content
        // visible; only the reboot and rename actions call showLoader first.
        viewModel.status.observe(this) {
            when (it) {
                ManagedSwitchViewModel.UI_STATUS.FETCH -> fetchData(guid)
                ManagedSwitchViewModel.UI_STATUS.LOADING -> {
                    showLoader()
                }
                ManagedSwitchViewModel.UI_STATUS.READY -> {
                    showContent()
                }
                else -> {
                }
            }
        }

        // Each new switch value clears and rebuilds every port row, so row views are never reused
        // across refreshes.
        viewModel.managedSwitch.observe(this) {
            // Set the name of the managed switch/header
            findViewById<View>(R.id.row_name).findViewById<TextView>(R.id.text_item_text_value).text = it.name ?: DEFAULT_NAME
            findViewById<TextView>(R.id.tv_title).text = it.name ?: DEFAULT_NAME

            // Set the ports
            findViewById<LinearLayout>(R.id.ports_content).removeAllViews()
            // Labels are positions in the sorted list, not the port index: indexes 5 and 7 are
            // shown as 1 and 2.
            it.ports.sortedBy { port -> port.index }.forEachIndexed { i, p ->
                val row = LayoutInflater.from(this).inflate(R.layout.row_menu_switch, findViewById<LinearLayout>(R.id.ports_content), false)
                row.findViewById<TextView>(R.id.row_switch_title).text = (i + 1).toString()

                // The checked state is set before setSwitchButton attaches its listener, so
                // showing the server state does not trigger togglePort.
                row.findViewById<Switch>(R.id.row_switch).isChecked = p.enabled!!

                setPowerIcon(p, row.findViewById(R.id.row_switch_icon))

                setDescription(p, row.findViewById(R.id.row_switch_description))

                setSwitchButton(p, row.findViewById(R.id.row_switch))

                findViewById<LinearLayout>(R.id.ports_content).addView(row)
            }
        }

        // Start with a fetch
        viewModel.status.value = ManagedSwitchViewModel.UI_STATUS.FETCH
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing pending requests here keeps their callbacks from touching views after the
        // activity is gone.
        compositeDisposable.clear()
    }

    /**
     * Back first closes an open input dialog and only leaves the screen when no dialog is showing.
     */
    override fun onBackPressed() {
        // If input dialog open, close that instead
        if (inputDialogView == null) {
            super.onBackPressed()
        } else {
            InputDialogView.destroy(this, inputDialogView)
            inputDialogView = null
        }
    }

    /**
     * On success READY is set before the switch is published, so showContent hides the loader and
     * then the observer fills the rows. On error only the loader is hidden, and the earlier
     * content stays.
     */
    private fun fetchData(guid: String) {
        // Don't show the loader on data refreshes.
        // The loader is already shown for long executing operations like reboot/update.

        val d = apiClient.getManagedSwitch(guid)
            .map {
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ managedSwitch ->
                viewModel.status.value = ManagedSwitchViewModel.UI_STATUS.READY

                viewModel.managedSwitch.value = managedSwitch
            }, {
                hideLoader()
            })

        compositeDisposable.add(d)
    }

    // Ports
    private fun togglePort(port: ManagedSwitchPort, enable: Boolean) {
        // Both success and failure set FETCH, so after a failed toggle the refetch rebuilds the
        // rows from server state, undoing the local check change and giving fresh, enabled
        // switches.
        val managedSwitch = viewModel.managedSwitch.value!!
        val portIndex = port.index!!

        val d = apiClient.setManagedSwitchPortEnabled(managedSwitch, portIndex, enable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.status.value = ManagedSwitchViewModel.UI_STATUS.FETCH
            }, {
                hideLoader()
                viewModel.status.value = ManagedSwitchViewModel.UI_STATUS.FETCH
            })

        compositeDisposable.add(d)
    }

    // Switch
    private fun rebootManagedSwitch(allPorts: Boolean = false) {
        // The loader stays up until the follow-up fetch reaches READY and showContent hides it. On
        // error it is hidden with no refetch.
        showLoader()

        val managedSwitch = viewModel.managedSwitch.value!!

        val d = apiClient.rebootManagedSwitch(managedSwitch, allPorts)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.status.value = ManagedSwitchViewModel.UI_STATUS.FETCH
            }, {
                hideLoader()
            })

        compositeDisposable.add(d)
    }

    internal fun updateManagedSwitch(name: String) {
        // Same pattern as reboot: the new name appears only after the refetch that success
        // triggers.
        showLoader()

        val managedSwitch = viewModel.managedSwitch.value!!

        val d = apiClient.updateManagedSwitch(managedSwitch, name)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.status.value = ManagedSwitchViewModel.UI_STATUS.FETCH
            }, {
                hideLoader()
            })

        compositeDisposable.add(d)
    }

    // Loader
    private fun showLoader() {
        findViewById<FrameLayout>(R.id.progress_bar).visibility = View.VISIBLE
    }

    private fun hideLoader() {
        findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
    }

    /**
     * Called on READY; makes the content visible and hides the loader in the same step.
     */
    private fun showContent() {
        findViewById<LinearLayout>(R.id.content).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
    }

    /**
     * Three outcomes: enabled with power above 0 gets the online color, enabled with power 0 or
     * below gets grey, and a disabled port gets the disconnected color regardless of power.
     */
    private fun setPowerIcon(port: ManagedSwitchPort, view: ImageView) {
        // The port is enabled
        if (port.enabled!!) {
            if (port.power!! > 0) {
                view.setColorFilter(ContextCompat.getColor(this, R.color.device_online))
            } else {
                view.setColorFilter(ContextCompat.getColor(this, R.color.cool_grey)) // Grey
            }
        } else {
            view.setColorFilter(ContextCompat.getColor(this, R.color.device_disconnected))
        }
    }

    private fun setDescription(port: ManagedSwitchPort, view: TextView) {
        // Cameras are checked before bridges, so an esn present in both maps shows the camera
        // name.
        val esn = port.esn

        // A port with an esn that is not a key in cameras or bridges shows UnknownDevice. A port with no esn
        // shows NoDevice.
        if (esn != null) {
            // If we know about the device, get the name of it
            // but the camera could have been deleted so we need a fallback
            if (cameras.containsKey(esn)) {
                view.text = cameras[esn]
            } else if (bridges.containsKey(esn)) {
                view.text = bridges[esn]
            } else {
                view.text = getString(R.string.UnknownDevice)
            }
        } else { // If there isn't an esn
            view.text = getString(R.string.NoDevice)
        }
    }

    private fun setSwitchButton(port: ManagedSwitchPort, view: Switch) {
        // The switch stays disabled after a change; it is never re-enabled here, but the refetch
        // that togglePort triggers replaces the whole row with a new, enabled one.
        view.setOnCheckedChangeListener { _, checked ->
            // Disable until we get the callback
            view.isEnabled = false

            togglePort(port, checked)
        }
    }
}
