/*
 * Collects camera and contact details for a support request, shows them as tappable rows and
 * submits them as one plain-text message. onCreate first sets each row's label and click handler,
 * then seeds the view model from intent extras and attaches observers that copy each LiveData
 * value into its row's value text. Tapping a row opens an input dialog prefilled with the current
 * value; its callback writes the edited text back to the view model, and the observer then
 * refreshes the row. Submit runs validation, builds the message and sends it through the API
 * client, while the view model's status drives the progress overlay.
 */
package com.lornelix.dashboard.view

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.view.InputDialogView
import com.lornelix.dashboard.R
import com.lornelix.dashboard.api.VMSDeviceAPIClient
import com.lornelix.dashboard.viewmodel.RequestSupportViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RequestSupportActivity : AppCompatActivity() {

    /**
     * Holds the support request subscription so onDestroy can dispose it, which stops the success
     * or error callback from running against a destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Built when the activity is constructed, using the network manager taken from CoreHolder.
     */
    private val apiClient = VMSDeviceAPIClient(CoreHolder.holder.networkManager)

    internal val viewModel: RequestSupportViewModel by viewModels()
    /**
     * Keeps the view returned by the most recent row tap; each tap replaces the previous
     * reference.
     */
    internal var inputDialogView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_support)
        // Labels and click handlers are set up before the view model is seeded and observed.
        initView()
        initViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * The method will fill the view model from the intent extras and set observers for it
     */
    private fun initViewModel() {
        // When the intent carries no extras, none of the view model fields is assigned here.
        if (intent.extras != null) {
            // camera_name is split on "|" into make and model, for example "A|B" gives make "A"
            // and model "B"; any text after a second "|" is not used.
            intent.getStringExtra("camera_name")?.let {
                viewModel.make.value = it.split("|")[0]
                viewModel.model.value = it.split("|")[1]
            }

            // Each missing extra is stored as an empty string, so these fields hold a non-null
            // value once extras are present.
            viewModel.cameraIp.value = intent.getStringExtra("ip") ?: ""
            viewModel.contactEmail.value = intent.getStringExtra("contact_email") ?: ""
            viewModel.contactPhone.value = intent.getStringExtra("contact_phone") ?: ""
            viewModel.accountId.value = intent.getStringExtra("account_id") ?: ""
            viewModel.bridge.value = intent.getStringExtra("bridge") ?: ""
            viewModel.bridgeSerial.value = intent.getStringExtra("bridge_serial") ?: ""

            viewModel.userName.value = intent.getStringExtra("user_name") ?: ""

            // Camera credentials and notes are always cleared here, so the user has to enter a
            // username and password before validateForm lets the request through.
            viewModel.cameraUsername.value = ""
            viewModel.cameraPassword.value = ""
            viewModel.notes.value = ""
        }

        // LiveData delivers the current value once the activity is started, so values seeded above
        // appear in the rows without a separate initial fill.
        viewModel.make.observe(this, Observer {
            findViewById<View>(R.id.row_make).findViewById<TextView>(R.id.text_item_text_value).text =
                it
        })

        viewModel.model.observe(this, Observer {
            findViewById<View>(R.id.row_model).findViewById<TextView>(R.id.text_item_text_value).text =
                it
        })
        viewModel.cameraIp.observe(this, Observer {
            findViewById<View>(R.id.row_camera_ip).findViewById<TextView>(R.id.text_item_text_value).text =
                it
        })
        viewModel.cameraUsername.observe(this, Observer {
            findViewById<View>(R.id.row_camera_username).findViewById<TextView>(R.id.text_item_text_value).text =
                it
        })
        viewModel.cameraPassword.observe(this, Observer {
            findViewById<View>(R.id.row_camera_password).findViewById<TextView>(R.id.text_item_text_value).text =
                it
        })
        viewModel.contactEmail.observe(this, Observer {
            findViewById<View>(R.id.row_contact_email).findViewById<TextView>(R.id.text_item_text_value).text =
                it
        })
        viewModel.contactPhone.observe(this, Observer {
            findViewById<View>(R.id.row_contact_phone).findViewById<TextView>(R.id.text_item_text_value).text =
                it
        })
        viewModel.notes.observe(this, Observer {
            findViewById<View>(R.id.row_notes).findViewById<TextView>(R.id.text_item_text_value).text =
                it
        })

        // Only READY and UPDATING change the overlay; any other status, or a null value, leaves
        // its visibility unchanged.
        viewModel.status.observe(this, Observer {
            it?.let { status ->
                when (status) {
                    RequestSupportViewModel.UI_STATUS.READY -> hideProgress()
                    RequestSupportViewModel.UI_STATUS.UPDATING -> showProgress()
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * The method will init views
     */
    private fun initView() {
        // Title and submit button text are set in code, so the same layout can carry this screen's
        // wording.
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.RequestCameraSupport)
        findViewById<TextView>(R.id.btn_save).text = getString(R.string.Submit)

        findViewById<View>(R.id.row_make).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.Make)
        // The dialog is titled with the row's label and prefilled with the current make; its
        // callback stores the new text, and the make observer updates the row's value text.
        findViewById<View>(R.id.row_make).setOnClickListener {
            inputDialogView = InputDialogView.create(
                this, getString(R.string.Make), viewModel.make.value!!
            ) { newText ->
                viewModel.make.value = newText
            }
        }

        findViewById<View>(R.id.row_model).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.Model)
        findViewById<View>(R.id.row_model).setOnClickListener {
            inputDialogView = InputDialogView.create(
                this, getString(R.string.Model), viewModel.model.value!!
            ) { newText ->
                viewModel.model.value = newText
            }
        }

        findViewById<View>(R.id.row_camera_ip).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.CameraIP)
        findViewById<View>(R.id.row_camera_ip).setOnClickListener {
            inputDialogView = InputDialogView.create(
                this,
                getString(R.string.CameraIP),
                viewModel.cameraIp.value!!
            ) { newText ->
                viewModel.cameraIp.value = newText
            }
        }

        findViewById<View>(R.id.row_camera_username).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.CameraUsername)
        findViewById<View>(R.id.row_camera_username).setOnClickListener {
            inputDialogView = InputDialogView.create(
                this,
                getString(R.string.CameraUsername),
                viewModel.cameraUsername.value!!
            ) { newText ->
                viewModel.cameraUsername.value = newText
            }
        }

        // The password row's value text uses a password input type so the stored password is shown
        // masked, matching the masked input the dialog below requests with typePassword = true.
        findViewById<View>(R.id.row_camera_password).findViewById<TextView>(R.id.text_item_text_value).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        findViewById<View>(R.id.row_camera_password).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.CameraPassword)
        findViewById<View>(R.id.row_camera_password).setOnClickListener {
            inputDialogView = InputDialogView.create(
                this,
                getString(R.string.CameraPassword),
                viewModel.cameraPassword.value!!,
                typePassword = true
            ) { newText ->
                viewModel.cameraPassword.value = newText
            }
        }

        findViewById<View>(R.id.row_contact_email).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.ContactEmail)
        findViewById<View>(R.id.row_contact_email).setOnClickListener {
            inputDialogView = InputDialogView.create(
                this,
                getString(R.string.ContactEmail),
                viewModel.contactEmail.value!!
            ) { newText ->
                viewModel.contactEmail.value = newText
            }
        }

        findViewById<View>(R.id.row_contact_phone).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.ContactPhone)
        findViewById<View>(R.id.row_contact_phone).setOnClickListener {
            inputDialogView = InputDialogView.create(
                this,
                getString(R.string.ContactPhone),
                viewModel.contactPhone.value!!
            ) { newText ->
                viewModel.contactPhone.value = newText
            }
        }

        findViewById<View>(R.id.row_notes).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.Notes)
        findViewById<View>(R.id.row_notes).setOnClickListener {
            inputDialogView = InputDialogView.create(
                this,
                getString(R.string.Notes),
                viewModel.notes.value!!
            ) { newText ->
                viewModel.notes.value = newText
            }
        }

        // The submit button is made visible here, and it sends only when validateForm returns
        // true.
        findViewById<TextView>(R.id.btn_save).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btn_save).setOnClickListener {
            if (validateForm()) {
                sendRequest()
            }
        }

        findViewById<View>(R.id.header_menu).findViewById<LinearLayout>(R.id.btn_back)
            .setOnClickListener {
                // The back button in the header behaves like the system back action.
                onBackPressed()
            }
    }

    /**
     * The method will validate the entered form
     */
    private fun validateForm(): Boolean {
        val ip = viewModel.cameraIp.value?.replace("*", "") ?: ""
        val username = viewModel.cameraUsername.value ?: ""
        val password = viewModel.cameraPassword.value ?: ""

        // The checks run in a fixed order and return at the first failure, so only one toast is
        // shown per tap, IP first, then username, then password.
        if (ip.length < 7) {
            Toast.makeText(this, R.string.IPAddressIsRequired, Toast.LENGTH_SHORT).show()
            return false
        }

        if (username.isEmpty()) {
            Toast.makeText(this, R.string.UsernameRequired, Toast.LENGTH_SHORT).show()
            return false
        }

        if (password.isEmpty()) {
            Toast.makeText(this, R.string.PasswordRequired, Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    /**
     * The method will send the support request
     */
    private fun sendRequest() {
        val subject = getString(R.string.RequestSupportForCamera)
        val message = getMessage()

        // Setting UPDATING before the call makes the status observer show the progress overlay
        // while the request is in flight.
        viewModel.status.value = RequestSupportViewModel.UI_STATUS.UPDATING

        compositeDisposable.add(
            apiClient.requestCameraSupport(subject, message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(
                        this,
                        R.string.SuccessfullyRequestedSupportForCamera,
                        Toast.LENGTH_LONG
                    ).show()
                    // On success the screen closes, so the status is not set back to READY on this
                    // path.
                    onBackPressed()
                }, {
                    Toast.makeText(this, getString(R.string.ResourceNotFoundError), Toast.LENGTH_SHORT).show()
                    // On error the status returns to READY, which hides the overlay and leaves the
                    // form filled in for another attempt.
                    viewModel.status.value = RequestSupportViewModel.UI_STATUS.READY
                })
        )
    }

    /**
     * The method will generate message based on the data
     */
    private fun getMessage(): String {
        // Each entry is "Label: value " followed by CRLF, except the last; joining with no
        // separator gives text such as "Make: A \r\nModel: B \r\n" and ends with "Notes: " plus
        // the notes and a trailing space. Null values become empty strings, and the IP has
        // asterisks removed the same way as in validateForm.
        val message = ArrayList<String>().apply {
            add("Bridge: " + (viewModel.bridge.value ?: "") + " " + "\r\n")
            add("Bridge Serial: " + (viewModel.bridgeSerial.value ?: "") + " " + "\r\n")
            add("Account: " + (viewModel.accountId.value ?: "") + " " + "\r\n")
            add("Requested By: " + (viewModel.userName.value ?: "") + " " + "\r\n")
            add("Make: " + (viewModel.make.value ?: "") + " " + "\r\n")
            add("Model: " + (viewModel.model.value ?: "") + " " + "\r\n")
            add("IP: " + (viewModel.cameraIp.value?.replace("*", "") ?: "") + " " + "\r\n")
            add("Username: " + (viewModel.cameraUsername.value ?: "") + " " + "\r\n")
            add("Password: " + (viewModel.cameraPassword.value ?: "") + " " + "\r\n")
            add("Email: " + (viewModel.contactEmail.value ?: "") + " " + "\r\n")
            add("Phone: " + (viewModel.contactPhone.value ?: "") + " " + "\r\n")
            add("Notes: " + (viewModel.notes.value ?: "") + " ")
        }

        return message.joinToString("")
    }

    /**
     * The method will hide the progress indicator
     */
    private fun hideProgress() {
        // GONE removes the overlay from layout entirely, not just from view.
        findViewById<ConstraintLayout>(R.id.request_support_pb).visibility = View.GONE
    }

    /**
     * The method will show the progress indicator
     */
    private fun showProgress() {
        // The overlay stays visible until the status changes to READY.
        findViewById<ConstraintLayout>(R.id.request_support_pb).visibility = View.VISIBLE
    }
}
