package com.lornelix.core.live_video

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import com.lornelix.core.R
import com.lornelix.core.State
import com.lornelix.core.live_video.domain.model.CameraIO
import com.lornelix.core.live_video.view.HistoricalVideoActivity
import com.lornelix.core.live_video.view.ProgressDialogFragment
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.websocket.Annotation
import com.lornelix.core.websocket.WebSocketDeviceResponse
import com.lornelix.core.websocket.WebSocketLayoutResponse
import com.lornelix.core.websocket.WebSocketViewportResponse
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class CameraIOController(private val activity: HistoricalVideoActivity, private val isLiveVideo: Boolean) :
    WebSocketManager.WebSocketListener {
    /**
     * Parses IO event timestamps: four-digit year, then month, day, hour, minute and second with
     * two digits each, then a dot and three digits of milliseconds. The result has no zone.
     */
    val pattern: DateTimeFormatter = DateTimeFormat.forPattern("yyyyMMddHHmmss.SSS")
    /**
     * Used as the hide offset until the holder has been measured. It is then replaced by 80% of
     * the holder's width.
     */
    private var translationIOHolder: Float = 160F
    private val progressDialog = ProgressDialogFragment.newInstance("")

    // hashmap consisting of output indexes as keys and event timestamps as values
    private val outputToEventTimestampMap = HashMap<Int, LocalDateTime>()

    // hashmap consisting of activation state of the output indexes
    private var listOutputStates = mutableMapOf<String, Boolean>()
    private lateinit var webSocketManager: WebSocketManager

    private val outputTestHandler = Handler()

    /**
     * Main interface of the app for the output control
     * used on HistoricalVideoActivity
     * used to view the outputs and handle the output activation/deactivation
     */

    init {
        // Outside live video no observers, IO icons or web socket are set up, so viewState and
        // dispose do nothing here.
        if (isLiveVideo) {
            initObservers()
        }
    }

    /**
     * The layout is modified based on the number of the outputs of the selected camera
     */
    private fun initObservers() {
        activity.viewModel.cameraIOState.observe(activity, Observer {
            when (it) {
                is State.Loading -> {}
                is State.Failed -> {
                    Toast.makeText(activity, activity.getString(R.string.Error), Toast.LENGTH_SHORT).show()
                }
                is State.Success -> {
                    it.data.let { cameraIO ->
                        setupCameraIO(cameraIO)
                    }
                }
            }
        })

        activity.viewModel.cameraIOApiError.observe(activity, Observer { errorAppeared ->
            if (errorAppeared) {
                if (progressDialog.isAdded) {
                    progressDialog.dismiss()
                }
                Toast.makeText(activity, activity.getString(R.string.CameraIOTestFailed), Toast.LENGTH_SHORT).show()
                outputTestHandler.removeCallbacksAndMessages(null)
                // Resetting the flag lets the same error show again later. It also keeps a
                // re-observed true value from repeating the toast.
                activity.viewModel.cameraIOApiError.postValue(false)
            }
        })

        activity.viewModel.fetchCameraIOData(activity.compositeDisposable)
    }

    /**
     * Dynamically setup the layout and the logic of outputs
     * based on the number of the selected camera outputs
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupCameraIO(cameraIO: CameraIO) {
        if (cameraIO.defaults.default.outputs.isNotEmpty()) {

            // The position in this iteration becomes the output index. Web socket keys and event
            // digits are matched against it as a view tag.
            cameraIO.outputConfig.current.entries.forEachIndexed { i, entry ->
                val imgView = ImageView(activity)

                val currentOutputValue = cameraIO.outputState.current[entry.key]
                val isOutputTriggered = currentOutputValue?.state == "active"

                setImageSource(activity, imgView, entry.value.icon!!)
                if (isOutputTriggered) {
                    DrawableCompat.setTint(imgView.drawable, ContextCompat.getColor(activity, R.color.camera_io_selection_blue))
                } else {
                    DrawableCompat.setTint(imgView.drawable, ContextCompat.getColor(activity, R.color.white))
                }

                // Tags are zero-based index strings such as "0" and "1". findViewWithTag in both
                // web socket callbacks looks icons up by them.
                imgView.tag = i.toString()
                imgView.setPadding(
                    activity.resources.getDimensionPixelSize(R.dimen.camera_io_icon_start_end_padding),
                    activity.resources.getDimensionPixelSize(R.dimen.camera_io_icon_top_bottom_padding),
                    activity.resources.getDimensionPixelSize(R.dimen.camera_io_icon_start_end_padding),
                    activity.resources.getDimensionPixelSize(R.dimen.camera_io_icon_top_bottom_padding)
                )
                // A translationX of 0 means the holder is fully open. Any other value means it is
                // hidden or still sliding.
                imgView.setOnClickListener {
                    // a click on the hidden IO view only shows it again
                    if (activity.binding.ioHolder.translationX == 0F) {
                        // on click we need to send a signal to the server to activate or deactivate the output
                        // if no state of the output was received yet, its initial state is used
                        val isActive = listOutputStates[i.toString()] ?: isOutputTriggered
                        val active = if (isActive) {
                            Pair(true, activity.getString(R.string.DeactivatingOutput))
                        } else {
                            activity.getString(R.string.ActivatingOutput)
                            Pair(false, activity.getString(R.string.ActivatingOutput))
                        }

                        var msg = active.second
                        val value = active.first
                        msg = "$msg ${i + 1} : ${entry.key}"
                        // display this dialog until the web socket response from the server arrives
                        progressDialog.show(activity.supportFragmentManager, null)
                        progressDialog.setMessage(msg)
                        progressDialog.isCancelable = false

                        // the server hasn't responded to the client within 20 seconds, display a toast
                        outputTestHandler.postDelayed({
                            Toast.makeText(activity, activity.getString(R.string.CameraIOTestFailed), Toast.LENGTH_SHORT).show()
                            if (progressDialog.isAdded) {
                                progressDialog.dismiss()
                            }
                        }, 20000)
                        // The requested value is the opposite of the current state. True is sent
                        // when the output is currently inactive.
                        activity.viewModel.switchOutputState(activity.compositeDisposable, entry.key, value)
                    } else {
                        viewState(true)
                    }
                }
                activity.binding.ioHolder.addView(imgView)
                // This runs once per icon, and each call registers its own one-shot listener. The
                // last layout pass after all icons are added sets the final offset.
                calculateTranslationIOHolder()
                viewState(true)
            }
            activity.binding.ioHolder.visibility = View.VISIBLE
            // Both receive the entry count, so the timestamp map and the web socket cover the same
            // indexes as the icon tags.
            initOutputEventsTimestampMap(cameraIO.outputConfig.current.entries.size)
            initWebSocket(cameraIO.outputConfig.current.entries.size)
        } else {
            activity.binding.ioHolder.visibility = View.GONE
        }
    }

    /**
     * Initialise a hashmap consisting of output indexes as keys and event timestamps as values
     * used for a ui syncing purposes
     */
    private fun initOutputEventsTimestampMap(outputCount: Int) {
        // Every output is seeded with the current UTC time, so IO events stamped earlier than this
        // are ignored. The comparison only holds if event timestamps are also UTC.
        val currentTimestamp = LocalDateTime.now(DateTimeZone.UTC)
        for (i in 0 until outputCount) {
            outputToEventTimestampMap[i] = currentTimestamp
        }
    }

    fun dispose() {
        // The manager exists only after outputs were loaded. Without this check, dispose would
        // throw on an uninitialised lateinit.
        if (this::webSocketManager.isInitialized) {
            webSocketManager.dispose()
        }
    }

    /**
     * Hide or show the IO view
     */
    fun viewState(open: Boolean) {
        if (isLiveVideo) {
            // While zoomed, the holder is neither shown nor hidden. This keeps it from sliding
            // over the zoomed video.
            if (!isZooming()) {
                // This skips restarting the animation when the holder is already open.
                if (open && activity.binding.ioHolder?.translationX != 0F) {
                    activity.binding.ioHolder?.animate()?.translationX(0F)
                } else if (!open) {
                    activity.binding.ioHolder?.animate()?.translationX(translationIOHolder)
                }
            }
        }
    }

    /**
     * Returns if the user is in the zoomed state or not
     */
    private fun isZooming(): Boolean {
        // Any zoom level above the minimum counts as zooming.
        return activity.binding.zoomLayout.zoom != activity.binding.zoomLayout.getMinZoom()
    }

    /**
     * Set the image source based on the output icon
     */
    private fun setImageSource(context: Context, imgView: ImageView, icon: String) {
        // Only these four icon names get a drawable. Any other name leaves the view without an
        // image.
        when (icon) {
            "bell" -> imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bell))
            "door" -> imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_door))
            "light" -> imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_light))
            "siren" -> imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_siren))
        }
    }

    /**
     * Init web socket client
     * used to send and receive data to and from the server
     */
    private fun initWebSocket(outputSize: Int) {
        webSocketManager = WebSocketManager(activity, this, CoreHolder.holder.user?.activeAccountId ?: "")
        // This throws if no camera id is set. The output count tells the manager how many outputs
        // to follow.
        webSocketManager.subscribeDevice(activity.cameraId!!, outputSize)
    }

    companion object {
        const val EVENT_OUTPUT_STATE = 2

        // The output number belonging to the WS response
        const val EVENT_OUTPUT_INDEX = 3
        // Width of the holder * 0.8
        const val PERCENTAGE_WIDTH_HIDE_IOHOLDER = 0.8
        const val OUTPUT_STATE_IDLE = "I"
        const val OUTPUT_STATE_ACTIVE = "A"
    }

    private fun calculateTranslationIOHolder() {
        val vto: ViewTreeObserver = activity.binding.ioHolder.viewTreeObserver
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @Suppress("DEPRECATION")
                override fun onGlobalLayout() {
                    // The listener removes itself on the first layout, so the width is read once
                    // per registration.
                    activity.binding.ioHolder.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // For example, a width of 200 px gives an offset of 160 px, leaving 20% of the
                    // holder visible when hidden.
                    translationIOHolder = (activity.binding.ioHolder.width * PERCENTAGE_WIDTH_HIDE_IOHOLDER).toFloat()
                }
            })
        }
    }

    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // Only the first device is read. Output states of any other devices in the list are
        // ignored.
        val firstResponse = devices.first()
        // get the state of outputs via websocket
        val outputs = firstResponse.settings?.user_settings?.settings?.outputState
        outputs?.forEach {
            // Keys in outputState must equal icon tags, which are zero-based index strings.
            val imageView = activity.binding.ioHolder?.findViewWithTag<ImageView>(it.key)!!
            // States other than "idle" and "active" leave both the tint and the progress dialog
            // unchanged.
            if (it.value.state == "idle") {
                listOutputStates[it.key] = false
                DrawableCompat.setTint(imageView.drawable, ContextCompat.getColor(activity, R.color.white))
                if (progressDialog.isAdded) {
                    progressDialog.dismiss()
                }
            } else if (it.value.state == "active") {
                listOutputStates[it.key] = true
                DrawableCompat.setTint(imageView.drawable, ContextCompat.getColor(activity, R.color.camera_io_selection_blue))
                if (progressDialog.isAdded) {
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * The event string carries the state at character 2 and the output index at character 3.
     */
    override fun onIoTimestamp(event: String, timestamp: String) {
        // get the output index
        val outputIndex = event[EVENT_OUTPUT_INDEX].toString()
        // get the previous timestamp of the corresponding output
        val previousTimeForOutputIndex = outputToEventTimestampMap[outputIndex.toInt()]
        val eventTime = pattern.parseLocalDateTime(timestamp)
        // Events no newer than the last one stored for this output are dropped, so late or
        // repeated messages cannot revert the icon.
        if (eventTime.isAfter(previousTimeForOutputIndex)) {
            // stop handlers waiting for response
            outputTestHandler.removeCallbacksAndMessages(null)
            // add the newer timestamp belonging to the corresponding output index
            outputToEventTimestampMap[outputIndex.toInt()] = eventTime
            // get the output state for the particular index
            val eventState = event[EVENT_OUTPUT_STATE].toString()
            // change the image of the output based on the activation or deactivation
            val imgView = activity.binding.ioHolder.findViewWithTag<ImageView>(outputIndex)!!

            // "I" marks idle and "A" marks active. Any other character updates the timestamp and
            // clears the timeouts but leaves the icon and dialog as they are.
            if (eventState == OUTPUT_STATE_IDLE) {
                listOutputStates[outputIndex] = false
                DrawableCompat.setTint(imgView.drawable, ContextCompat.getColor(activity, R.color.white))
                if (progressDialog.isAdded) {
                    progressDialog.dismiss()
                }
            } else if (eventState == OUTPUT_STATE_ACTIVE) {
                listOutputStates[outputIndex] = true
                DrawableCompat.setTint(imgView.drawable, ContextCompat.getColor(activity, R.color.camera_io_selection_blue))
                if (progressDialog.isAdded) {
                    progressDialog.dismiss()
                }
            }
        }
    }

    override fun onConnected() {
        super.onConnected()
    }

    override fun onLayoutsAdded(layouts: List<WebSocketLayoutResponse>) {
        super.onLayoutsAdded(layouts)
    }

    override fun onLayoutsRemoved(layouts: List<WebSocketLayoutResponse>) {
        super.onLayoutsRemoved(layouts)
    }

    override fun onLayoutsUpdated(layouts: List<WebSocketLayoutResponse>) {
        super.onLayoutsUpdated(layouts)
    }

    override fun onAnnotationsUpdated(motions: List<Annotation>) {
        super.onAnnotationsUpdated(motions)
    }

    override fun onViewportsUpdated(viewports: List<WebSocketViewportResponse>, webSocketsData: String) {
        super.onViewportsUpdated(viewports, webSocketsData)
    }
}
