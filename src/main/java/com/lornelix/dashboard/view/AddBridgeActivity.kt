/*
 * Collects a bridge name and an attach ID, typed in through input dialogs or read from a QR scan,
 * and submits them through the device API client. Both values live in AddBridgeViewModel LiveData,
 * and observers copy them into the rows' value views, so dialogs and scan results only ever write
 * to the view model. A status LiveData drives the progress bar: UPDATING shows it while the add
 * request runs, and READY hides it. On success the screen posts a dashboard refresh event, logs an
 * analytics event and closes; on failure it stays open and shows an error toast.
 */
package com.lornelix.dashboard.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.lornelix.core.event.RefreshDashboardEvent
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.view.InputDialogView
import com.lornelix.dashboard.R
import com.lornelix.dashboard.api.VMSDeviceAPIClient
import com.lornelix.dashboard.viewmodel.AddBridgeViewModel
import com.google.zxing.integration.android.IntentIntegrator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

class AddBridgeActivity : AppCompatActivity() {

    private val compositeDisposable = CompositeDisposable()
    private val viewModel by viewModels<AddBridgeViewModel>()

    /**
     * Holds the dialog view most recently opened by either row and is overwritten on each tap.
     */
    private var inputDialogView: View? = null

    /**
     * Built when the activity is constructed, so CoreHolder.holder must already be set up by then.
     */
    private val apiClient = VMSDeviceAPIClient(CoreHolder.holder.networkManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bridge)

        val titleView = findViewById<TextView>(R.id.tv_title)
        // Falls back to the AddBridge string when the caller does not pass the "addBridgeName"
        // extra.
        val title = intent.getStringExtra("addBridgeName")
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = getString(R.string.AddBridge)
        }

        val scanQRButtonLayout = findViewById<View>(R.id.scan_qr_button)
        // The rows reuse the same child ids, so each label is looked up inside its own row view
        // rather than in the activity.
        val scanQRButtonLabelView = scanQRButtonLayout.findViewById<TextView>(R.id.row_action_label)
        scanQRButtonLabelView.text = getString(R.string.ScanQRCode)

        val attachIdIntent = findViewById<View>(R.id.row_attach_id)
        val attachIdNameTextView = attachIdIntent.findViewById<TextView>(R.id.text_item_text_name)
        attachIdNameTextView.text = getString(R.string.AttachId)

        val bridgeNameIntent = findViewById<View>(R.id.row_bridge_name)
        val bridgeNameNameTextView = bridgeNameIntent.findViewById<TextView>(R.id.text_item_text_name)
        bridgeNameNameTextView.text = getString(R.string.BridgeName)

        findViewById<View>(R.id.row_bridge_name).setOnClickListener {
            val currentBridgeName = viewModel.bridgeName.value

            // Prefills the dialog with the current name, or an empty string when it is unset. The
            // callback only updates the view model, and the bridgeName observer then refreshes the
            // row text.
            inputDialogView = InputDialogView.create(this, getString(R.string.BridgeName), currentBridgeName ?: "") { newName ->
                viewModel.bridgeName.value = newName
            }
        }

        findViewById<View>(R.id.row_attach_id).setOnClickListener {
            val currentAttachID = viewModel.attachID.value

            inputDialogView = InputDialogView.create(this, getString(R.string.AttachId), currentAttachID ?: "") { newId ->
                viewModel.attachID.value = newId
            }
        }
        // LiveData hands its stored value to a newly active observer, so values kept by the view
        // model refill the rows when the activity is recreated.
        viewModel.attachID.observe(this) {

            val attachIdIntent = findViewById<View>(R.id.row_attach_id)
            val attachIdTextValue = attachIdIntent.findViewById<TextView>(R.id.text_item_text_value)
            attachIdTextValue.text = it
        }
        viewModel.bridgeName.observe(this) {

            val bridgeNameIntent = findViewById<View>(R.id.row_bridge_name)
            val bridgeNameTextValue = bridgeNameIntent.findViewById<TextView>(R.id.text_item_text_value)
            bridgeNameTextValue.text = it
        }

        val btn_saveTextView = findViewById<TextView>(R.id.btn_save)
        btn_saveTextView.visibility = View.VISIBLE
        btn_saveTextView.text = getString(R.string.Add)

        // This runs before the status observer is registered; the observer receives READY once it
        // becomes active, which hides the progress bar at start.
        viewModel.status.value = AddBridgeViewModel.UI_STATUS.READY

        findViewById<View>(R.id.scan_qr_button).setOnClickListener {
            showQRScanActivity()
        }

        // A null status is ignored, as is any status other than READY and UPDATING.
        viewModel.status.observe(this) { status ->
            status?.let {
                when (status) {
                    AddBridgeViewModel.UI_STATUS.READY -> showContent()
                    AddBridgeViewModel.UI_STATUS.UPDATING -> updating()
                    else -> {}
                }
            }
        }
        findViewById<LinearLayout>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.btn_save).setOnClickListener {

            // The name is checked before the attach ID, so only the first missing field is
            // reported. An empty string is rejected in the same way as null.
            if (viewModel.bridgeName.value.isNullOrEmpty()) {
                Toast.makeText(this, R.string.BridgeNameRequired, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (viewModel.attachID.value.isNullOrEmpty()) {
                Toast.makeText(this, R.string.AttachIdRequired, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The progress bar stays visible until one of the two callbacks below sets READY
            // again.
            viewModel.status.value = AddBridgeViewModel.UI_STATUS.UPDATING

            // The ?: "" fallbacks only satisfy the non-null parameters, since the checks above
            // already rule out null and empty values.
            apiClient.addBridge(
                viewModel.bridgeName.value ?: "",
                viewModel.attachID.value ?: ""
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this, getString(R.string.NewBridgeAdded), Toast.LENGTH_LONG)
                        .show()
                    viewModel.status.value = AddBridgeViewModel.UI_STATUS.READY
                    val event = RefreshDashboardEvent()
                    EventBus.getDefault().post(event)
                    FirebaseEventsUtil.log(FirebaseEventsUtil.EventType.DASHBOARD_SAVE_NEW_BRIDGE)
                    // Closes the screen only after the refresh event has been posted, so the
                    // dashboard can reload the new bridge.
                    this.onBackPressed()
                }, {
                    // Any error, whatever its cause, shows the same not-found toast. Setting READY
                    // hides the progress bar so the user can try again.
                    viewModel.status.value = AddBridgeViewModel.UI_STATUS.READY
                    Toast.makeText(
                        this,
                        getString(R.string.ResourceNotFoundError),
                        Toast.LENGTH_SHORT
                    )
                        .show()

                })
        }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returns null for request codes that do not belong to the scanner; those results are
        // passed on to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null) {
            // contents is null when the scan is cancelled. That case is dropped below, so the
            // current attach ID stays as it was.
            sendScanQRResult(result.contents)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    private fun sendScanQRResult(result: String?) {
        if (result != null) {
            // A scanned code replaces any typed attach ID, and the attachID observer shows it in
            // the row.
            viewModel.attachID.value = result
        }
    }

    private fun updating() {
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.VISIBLE

    }

    /**
     * Opens the portrait capture activity on camera 0 with the beep on and the orientation locked;
     * the result comes back through onActivityResult.
     */
    private fun showQRScanActivity() {
        val integrator = IntentIntegrator(this)

        integrator
            .setPrompt("")
            .setCameraId(0)
            .setBeepEnabled(true)
            .setCaptureActivity(CapturePortraitActivity::class.java)
            .setOrientationLocked(true)
            .setTimeout(99999)
            .initiateScan()
    }

    private fun showContent() {

        // hide progress bar
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE


    }

    companion object {
        const val TAG = "AddBridgeActivity"
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

}
