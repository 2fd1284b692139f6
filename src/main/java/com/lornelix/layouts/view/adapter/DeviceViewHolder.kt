/*
 * Binds one device tile in a RecyclerView list from a DevicePane. bindDevice sets the title, the
 * camera status line, the card's aspect ratio, the recording badge, the more and delete buttons
 * and the timestamp, and then stops if preview is not permitted. Otherwise it loads a still or
 * dewarped preview and hands off in order to hideMotionPreview, updateMotion, updateAnalytics and
 * updateView, which draw motion boxes, light analytics icons and counters, and adjust the tile for
 * the zoom level. The companion holds state shared by every holder: the id counter and the map of
 * the last counted annotation per device; lastDeviceId and the captured counter defaults belong to
 * each holder.
 */
package com.lornelix.layouts.view.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.dewarper.new_dewarper.NEWDewarper
import com.lornelix.core.model.device.Device
import com.lornelix.core.util.DevicePermissions
import com.lornelix.core.util.DeviceStatusBitmaskUtil
import com.lornelix.core.util.DeviceStatusBitmaskUtil.CameraStatus
import com.lornelix.core.util.DeviceStatusBitmaskUtil.RecordingStatus
import com.lornelix.core.util.GlideTool
import com.lornelix.core.websocket.AnnotationCounting
import com.lornelix.core.websocket.AnnotationLights
import com.lornelix.layouts.R
import com.lornelix.layouts.model.DevicePane
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * context resolves strings and colours and is passed to every GlideTool call.
 */
class DeviceViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Fixed for the holder's lifetime and passed to every GlideTool load, so loads can be told
     * apart by tile even as the holder is rebound to other devices.
     */
    private val holderId = nextHolderIdentifier()

    private val paneName = itemView.findViewById<TextView>(R.id.pane_name)
    private val deviceId = itemView.findViewById<TextView>(R.id.device_id)
    private val deviceStatus = itemView.findViewById<TextView>(R.id.device_status)

    private val devicePrivate = itemView.findViewById<TextView>(R.id.device_private)

    private val cameraPreview = itemView.findViewById<ImageView>(R.id.camera_preview)
    private val cameraTexture = itemView.findViewById<TextureView>(R.id.camera_texture)
    private val motionPreview = itemView.findViewById<ImageView>(R.id.motion_preview)
    private val deleteButton = itemView.findViewById<ImageView>(R.id.button_delete)
    private val cameraPreviewBackground: View = itemView.findViewById(R.id.device_private_background)

    private val moreButton = itemView.findViewById<ImageView>(R.id.btn_more)
    private val moreButtonShadow: ImageView = itemView.findViewById(R.id.btn_more_shadow)
    private val timestamp = itemView.findViewById<TextView>(R.id.timestamp)
    private val recording = itemView.findViewById<ImageView>(R.id.recording)

    private val card : CardView = itemView.findViewById(R.id.aspect_ratio_card)

    private val count = itemView.findViewById<LinearLayout>(R.id.count)
    private val valueIn = itemView.findViewById<TextView>(R.id.in_value)
    private val valueOut = itemView.findViewById<TextView>(R.id.out_value)
    private val valueDelta = itemView.findViewById<TextView>(R.id.delta_value)
    private val iconIn = itemView.findViewById<ImageView>(R.id.countIn)
    private val iconOut = itemView.findViewById<ImageView>(R.id.countOut)
    private val iconDelta = itemView.findViewById<ImageView>(R.id.delta)
    private val lineCrossing = itemView.findViewById<ImageView>(R.id.lineCrossing)
    private val intrusion = itemView.findViewById<ImageView>(R.id.intrusion)
    private val loitering = itemView.findViewById<ImageView>(R.id.loitering)
    private val tampering = itemView.findViewById<ImageView>(R.id.tampering)

    /**
     * Captured from the inflated layout before any bind changes them, so resetCounting can put a
     * recycled holder back to its initial look.
     */
    private val defaultInText = valueIn.text
    private val defaultOutText = valueOut.text
    private val defaultDeltaText = valueDelta.text
    private val defaultInColors = valueIn.textColors
    private val defaultOutColors = valueOut.textColors
    private val defaultDeltaColors = valueDelta.textColors
    private val defaultIconIn = iconIn.drawable
    private val defaultIconOut = iconOut.drawable


    companion object {
        /**
         * Shared by all holders; only nextHolderIdentifier advances it.
         */
        var holderIdentifier = 0

        /**
         * Fourteen digits from year down to second, a dot, then three millisecond digits; used
         * both for device.pre and for annotation timestamps.
         */
        val pattern: DateTimeFormatter = DateTimeFormat.forPattern("yyyyMMddHHmmss.SSS")

        /**
         * Postfix increment returns the old value, so the first holder gets 0, the next 1, and so
         * on.
         */
        fun nextHolderIdentifier() = holderIdentifier++

        // last annotation timestamp already counted, per device
        private val countedAnnotations = HashMap<String?, String?>()
    }

    /**
     * Device id from the last bind that got past the privacy check; null until then, so the first
     * load in a holder always takes the initial-image path.
     */
    private var lastDeviceId: String? = null


    /**
     * INVISIBLE rather than GONE keeps the button's space, so toggling edit mode does not shift
     * the tile's layout.
     */
    fun updateEdit(action:Boolean) {
        if(action){
            deleteButton.visibility = View.VISIBLE
        }else{
            deleteButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Holders are recycled, so every view touched here is set on both branches to clear state left
     * by an earlier device. Steps after the privacy check depend on order: the preview must be
     * chosen before updateMotion reads cameraPreview's drawable, and updateView runs last so its
     * zoom rules override the title and more-button settings made earlier.
     */
    fun bindDevice(devicePane: DevicePane, dewarper: NEWDewarper, itemClickListener: TagsAdapter.OnItemClickListener,  zoomLevel:Int, aspectRatio: String, isTitleVisible:Boolean, edit:Boolean=false) {

        paneName.visibility = if(isTitleVisible) View.VISIBLE else View.GONE
        paneName.text = devicePane.device.name

        updateEdit(edit)
        // Device status
        val cameraStatus = DeviceStatusBitmaskUtil.getCameraStatus(devicePane.device.deviceStatus)
        // OFF and DISCONNECTED show the same CameraOff text and differ only by red versus orange;
        // any other status hides the line.
        when(cameraStatus) {
            CameraStatus.OFFLINE -> {
                deviceStatus.text = context.getString(R.string.Offline)
                deviceStatus.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red, null))
                deviceStatus.visibility = View.VISIBLE
            }
            CameraStatus.OFF -> {
                deviceStatus.text = context.getString(R.string.CameraOff)
                deviceStatus.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red, null))
                deviceStatus.visibility = View.VISIBLE
            }
            CameraStatus.DISCONNECTED -> {
                deviceStatus.text = context.getString(R.string.CameraOff)
                deviceStatus.setTextColor(ResourcesCompat.getColor(context.resources, R.color.orange, null))
                deviceStatus.visibility = View.VISIBLE
            }
            CameraStatus.INTERNET_OFFLINE -> {
                deviceStatus.text = context.getString(R.string.InternetOffline)
                deviceStatus.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red, null))
                deviceStatus.visibility = View.VISIBLE
            }
            else -> {
                deviceStatus.visibility = View.GONE
            }
        }


        // The cast requires the card's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        val params = card.layoutParams as ConstraintLayout.LayoutParams

        // Only the exact string "4:3" keeps that ratio; any other value, such as "1:1" or an empty
        // string, falls back to 16:9.
        when (aspectRatio) {
            "4:3" -> {
                params.dimensionRatio = "4:3"
            }

            else -> {
                params.dimensionRatio = "16:9"
            }
        }
        // Assigning the params back is what makes the changed ratio take effect in layout.
        card.layoutParams = params


        // Camera recording status
        val cameraRecording = DeviceStatusBitmaskUtil.getRecordingStatus(devicePane.device.deviceStatus)
        // Recording badge shows only for RECORDING; every other recording status hides it.
        if (cameraRecording == RecordingStatus.RECORDING) {
            recording.visibility = View.VISIBLE
        } else {
            recording.visibility = View.GONE
        }
        // The listener is attached only when the device has extra options; updateView later
        // re-applies this visibility for zoom levels other than 3 and 6.
        val permissions = DevicePermissions(devicePane.device.permissions)
          // device has no permissions at all for extra options, so the more button is gone
            if (permissions.areMoreOptionsNull()) {
                moreButton.visibility = View.GONE
                moreButtonShadow.visibility = View.GONE
            } else {
                moreButton.visibility = View.VISIBLE
                moreButtonShadow.visibility = View.VISIBLE

                moreButton.setOnClickListener {
                    itemClickListener.onDeviceMoreClicked(devicePane, it)
                }

            }



        // Set on every bind so the closure holds the current devicePane rather than one from a
        // previous use of this holder.
        deleteButton.setOnClickListener {
            itemClickListener.onDeviceDeleteLayoutClicked(devicePane, it)
        }
        // pre must match pattern; the device's timezoneOffset is added as seconds before
        // formatting, so a pre at 12:00:00 with offset 3600 shows 13:00:00.
        val pre = devicePane.device.pre
        if (pre != null) {
            val dateTime = pattern.parseDateTime(pre)
            timestamp.text = dateTime.plusSeconds(devicePane.device.timezoneOffset).toString("HH:mm:ss")
        } else{
            timestamp.text = ""
        }

        // camera has no preview permission
        val permissionPreview = DevicePermissions(devicePane.device.permissions)
        // Without preview permission the placeholder is shown and the method returns, so no
        // preview, motion, analytics or zoom step runs and lastDeviceId keeps its earlier value.
        if (!permissionPreview.isDevicePreviewAvailable()) {

            devicePrivate.visibility = View.VISIBLE
            cameraPreviewBackground.visibility = View.VISIBLE
            return

        } else {
            devicePrivate.visibility = View.GONE
            cameraPreview.visibility = View.VISIBLE
            cameraPreviewBackground.visibility = View.GONE
        }

        // Without a viewport the still ImageView is used; with one, the TextureView receives a
        // dewarped image built from the viewport's composite, which must be non-null or the
        // double-bang throws.
        if (devicePane.viewport == null) {
            cameraTexture.visibility = View.GONE
            cameraPreview.visibility = View.VISIBLE
            // a different device in this tile loads its initial image first
            if (lastDeviceId == null || lastDeviceId != devicePane.device.id) {
                GlideTool.loadInitByCameraId(context, devicePane.device.id, holderId, cameraPreview)

            } else {
                GlideTool.loadBitmapByCameraId(context, devicePane.device.id, holderId, cameraPreview, devicePane.device.pre)
            }
        } else {
            cameraTexture.visibility = View.VISIBLE
            cameraPreview.visibility = View.GONE
            GlideTool.loadBitmapByCameraIdDewarp(
                context,
                dewarper,
                devicePane.viewport!!.composite!!,
                devicePane.device.id,
                holderId,
                cameraTexture)
        }
        // Clears any overlay left from an earlier bind; updateMotion shows it again only if this
        // device has bounds and the preview has a size and a drawable.
        hideMotionPreview()
        // Recorded only here, after a preview was chosen, so the next bind can compare against it.
        lastDeviceId = devicePane.device.id
        updateAnalytics(devicePane.device, zoomLevel)
        updateMotion(devicePane.device,cameraPreview,motionPreview)
        updateView(zoomLevel, devicePane.device)

    }


    // function around sizing and visibility of the items in each tile
    // with zoom or without options, permissions
    private fun updateView(zoomLevel: Int, device: Device? = null) {
        // Zoom 2 forces the title visible regardless of isTitleVisible and leaves the status text
        // size as an earlier bind set it; 3 and 6 shrink status text and hide title and more
        // button; every other level uses 22 and re-checks permissions.
        when (zoomLevel) {
            2 -> {
                // ZoomView
                paneName.visibility = View.VISIBLE


                if (device != null) {
                    val permissions = DevicePermissions(device.permissions)
                    if (permissions.areMoreOptionsNull()) {
                        moreButton.visibility = View.GONE
                        moreButtonShadow.visibility = View.GONE
                    } else {
                        moreButton.visibility = View.VISIBLE
                        moreButtonShadow.visibility = View.VISIBLE
                    }
                }
            }
            3 -> {
                // by option
                deviceStatus.textSize = 18f
                paneName.visibility = View.GONE
                moreButton.visibility = View.GONE
                moreButtonShadow.visibility = View.GONE
            }
            6 -> {
                // Square Grid
                deviceStatus.textSize = 18f
                paneName.visibility = View.GONE
                moreButton.visibility = View.GONE
                moreButtonShadow.visibility = View.GONE
            }
            else -> {
                // the standard look for Status Camera Messages
                deviceStatus.textSize = 22f

                if (device != null) {
                    val permissions = DevicePermissions(device.permissions)
                    if (permissions.areMoreOptionsNull()) {
                        moreButton.visibility = View.GONE
                        moreButtonShadow.visibility = View.GONE
                    } else {
                        moreButton.visibility = View.VISIBLE
                        moreButtonShadow.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    private fun hideMotionPreview() {
        // Only a VISIBLE overlay is changed, so an INVISIBLE one stays as it is.
        if (motionPreview.visibility == View.VISIBLE) {
            motionPreview.visibility = View.GONE
        }
    }

    /**
     * The parameters are the same views as the fields of the same names; callers pass
     * cameraPreview and motionPreview.
     */
    private fun updateMotion(
        device: Device,
        cameraPreview: ImageView,
        motionPreview: ImageView
    ) {
        val annotation = device.annotation
        val annotationBounds = annotation?.mpack?.bounds

        // Empty or missing bounds hide the overlay; present bounds with an unmeasured preview or
        // no drawable leave the overlay as hideMotionPreview left it.
        if (annotationBounds != null && annotationBounds.isNotEmpty()) {

            val width = cameraPreview.width
            val height = cameraPreview.height

            if (width > 0 && height > 0 && cameraPreview.drawable != null) {
                val drawable = cameraPreview.drawable
                // The drawable is scaled to the view size; for a BitmapDrawable already that size,
                // toBitmap can return the drawable's own bitmap, so boxes are drawn onto a fresh
                // ARGB_8888 copy and the shown preview stays untouched.
                val bitmap = drawable.toBitmap(width, height)

                val bitmapCopy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmapCopy)

                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.STROKE
                paint.color = Color.GREEN
                paint.strokeWidth = 6f


                canvas.drawBitmap(bitmap, 0f, 0f, null)

                // bounds come in pairs of corner points
                for (i in 0..<annotationBounds.size step 2) {
                    // Each pair of entries gives opposite corners as fractions of the view; with 5
                    // entries i runs 0, 2, 4 and the unpaired last one fails 6 <= 5 and is
                    // skipped. Example: [0.1, 0.2] and [0.5, 0.6] on a 1000 by 500 view give the
                    // rectangle 100,100 to 500,300.
                    if (i + 2 <= annotationBounds.size) {
                        val rect = RectF(
                            annotationBounds[i][0] * width,
                            annotationBounds[i][1] * height,
                            annotationBounds[i + 1][0] * width,
                            annotationBounds[i + 1][1] * height
                        )
                        canvas.drawRect(rect, paint)
                    }
                }

                if (motionPreview.visibility == View.GONE) {
                    motionPreview.visibility = View.VISIBLE
                }
                // The overlay sits over the preview as a separate drawable holding the preview
                // copy with boxes.
                motionPreview.setImageDrawable(BitmapDrawable(Resources.getSystem(), bitmapCopy))
            }

        } else {
            if (motionPreview.visibility == View.VISIBLE) {
                motionPreview.visibility = View.GONE
            }
        }
    }

    /**
     * First stage turns a recent live annotation into a two-second light deadline or a count;
     * second stage uses the device's analytics configuration to decide which counters and icons
     * are visible and paints their current state.
     */
    private fun updateAnalytics(device: Device, zoomLevel: Int) {
        // run Analytics live
        var timestampDateTime: DateTime? = null
        if(device.annotation?.ns != null){
            if(device.annotation?.timestamp != null) {
                try {
                    timestampDateTime = pattern.parseDateTime(device.annotation!!.timestamp)
                } catch (e: Exception) {
                }
                // Annotations with an unparsable timestamp or one older than two minutes are
                // ignored entirely; a parse failure just leaves timestampDateTime null.
                if(timestampDateTime != null && timestampDateTime.isAfter(DateTime.now().minusMinutes(2))) {
                    if(device.annotationLights == null) device.annotationLights = AnnotationLights()
                    // 101 drives counting and line crossing, 103 intrusion, 104 loitering, 105
                    // tampering; any other code sets nothing.
                    when (device.annotation!!.ns) {
                        101 -> {
                            println("$timestampDateTime - line crossing or counting")
                            val refananame = device.annotation!!.mpack!!.ananame
                            val refanaevent = device.annotation!!.mpack!!.anaevent
                            val webananame = device.annotationLights?.counting?.ananame
                            // Counts only when the annotation's ananame matches the counting
                            // entry's and its timestamp differs from the last one counted for this
                            // device in the shared map, so rebinding with the same annotation does
                            // not count twice; anaevent "in" raises inValue, any other value
                            // raises outValue.
                            if (refananame != null && refanaevent != null && webananame != null && webananame == refananame
                                && countedAnnotations[device.id] != device.annotation!!.timestamp) {
                                countedAnnotations[device.id] = device.annotation!!.timestamp
                                if(refanaevent == "in"){
                                    device.annotationLights!!.counting!!.inValue++
                                    valueIn.text = device.annotationLights!!.counting!!.inValue.toString()
                                }else{
                                    device.annotationLights!!.counting!!.outValue++
                                    valueOut.text = device.annotationLights!!.counting!!.outValue.toString()
                                }
                            }
                            // Set for every 101 annotation, matched or not; the icon glows while
                            // this deadline is in the future.
                            device.annotationLights!!.lineCrossing = DateTime.now().plusSeconds(2)
                        }
                        103 -> device.annotationLights!!.intrusion = DateTime.now().plusSeconds(2)
                        104 -> device.annotationLights!!.loitering = DateTime.now().plusSeconds(2)
                        105 -> device.annotationLights!!.tampering = DateTime.now().plusSeconds(2)
                    }
                }
            }

        }



        // fetch the initial data to confirm counting analytics
        val anyCountingLine =  device.analytics?.linecross?.lines?.any {entry ->
            entry.value.lineType != null && entry.value.lineType == "counting"
        } ?: false
        // Counters show when any configured line has type "counting"; they are reset to defaults
        // first so a recycled tile never shows another device's numbers, then filled when counting
        // data exists. Example: in 7 and out 3 give delta 4.
        if(anyCountingLine){
            updateVisibility(count, null, zoomLevel,true)
            resetCounting()
            if(device.annotationLights?.counting != null) {
                val inValue = device.annotationLights!!.counting!!.inValue
                val outValue = device.annotationLights!!.counting!!.outValue
                valueIn.text = inValue.toString()
                valueOut.text = outValue.toString()
                valueDelta.text = (inValue - outValue).toString()

                // The in icon shows the configured direction and the out icon its opposite; an
                // unmatched direction keeps the default icons restored by resetCounting.
                when (device.annotationLights!!.counting!!.direction) {
                    AnnotationCounting.Direction.UP -> {
                        iconIn.setImageResource(R.drawable.ic_count_up)
                        iconOut.setImageResource(R.drawable.ic_count_down)
                    }
                    AnnotationCounting.Direction.DOWN -> {
                        iconIn.setImageResource(R.drawable.ic_count_down)
                        iconOut.setImageResource(R.drawable.ic_count_up)
                    }
                    AnnotationCounting.Direction.LEFT -> {
                        iconIn.setImageResource(R.drawable.ic_count_left)
                        iconOut.setImageResource(R.drawable.ic_count_right)
                    }
                    AnnotationCounting.Direction.RIGHT -> {
                        iconIn.setImageResource(R.drawable.ic_count_right)
                        iconOut.setImageResource(R.drawable.ic_count_left)
                    }

                    else ->{
                    }
                }
                // Highlight the counters in green
                iconIn.setColorFilter(android.graphics.Color.GREEN)
                iconOut.setColorFilter(android.graphics.Color.GREEN)
                iconDelta.setColorFilter(android.graphics.Color.GREEN)
                valueIn.setTextColor(android.graphics.Color.GREEN)
                valueOut.setTextColor(android.graphics.Color.GREEN)
                valueDelta.setTextColor(android.graphics.Color.GREEN)

            }
        } else {
            updateVisibility(count, null, zoomLevel, false)
        }

        val anyCrossingLine =  device.analytics?.linecross?.lines?.any {entry ->
            entry.value.lineType != null && entry.value.lineType == "crossing"
        } ?: false
        // Crossing icon is shown per zoom only when some line is of type "crossing".
        if(anyCrossingLine){
            updateVisibility(null, lineCrossing, zoomLevel, true)

        } else {
            updateVisibility(null, lineCrossing, zoomLevel, false)
        }

        // Each icon shows only when its analytics section is configured, whether or not an event
        // is currently lit.
        updateVisibility(null,intrusion, zoomLevel, device.analytics?.intrusion != null)
        updateVisibility(null,loitering, zoomLevel, device.analytics?.loitering != null)
        updateVisibility(null,tampering, zoomLevel, device.analytics?.tampering != null)

        // Lights are evaluated only at bind time, so an icon turns green when bound within two
        // seconds of its event and returns to normal only at the next bind after the deadline.
        if(device.annotationLights?.lineCrossing != null && device.annotationLights!!.lineCrossing!!.isAfterNow){
            lineCrossing.setColorFilter(android.graphics.Color.GREEN)
        } else {
            lineCrossing.colorFilter = null
        }
        if(device.annotationLights?.intrusion != null && device.annotationLights!!.intrusion!!.isAfterNow){
            intrusion.setColorFilter(android.graphics.Color.GREEN)
        } else {
            intrusion.colorFilter = null
        }
        if(device.annotationLights?.loitering != null && device.annotationLights!!.loitering!!.isAfterNow){
            loitering.setColorFilter(android.graphics.Color.GREEN)
        } else {
            loitering.colorFilter = null
        }
        if(device.annotationLights?.tampering != null && device.annotationLights!!.tampering!!.isAfterNow){
            tampering.setColorFilter(android.graphics.Color.GREEN)
        } else {
            tampering.colorFilter = null
        }

    }


    /**
     * Restores text, colours, icons and filters captured at construction, undoing everything the
     * counting branch of updateAnalytics can change.
     */
    private fun resetCounting() {
        valueIn.text = defaultInText
        valueOut.text = defaultOutText
        valueDelta.text = defaultDeltaText
        valueIn.setTextColor(defaultInColors)
        valueOut.setTextColor(defaultOutColors)
        valueDelta.setTextColor(defaultDeltaColors)
        iconIn.setImageDrawable(defaultIconIn)
        iconOut.setImageDrawable(defaultIconOut)
        iconIn.colorFilter = null
        iconOut.colorFilter = null
        iconDelta.colorFilter = null
    }

    private fun updateVisibility(layout: LinearLayout? = null, imageView: ImageView? = null, zoomLevel: Int, action:Boolean) {
        // Pass either layout or imageView; null ones are skipped. Hidden items become INVISIBLE so
        // they keep their space.
        if(!action){
            layout?.visibility = View.INVISIBLE
            imageView?.visibility = View.INVISIBLE
        } else {
            // Only zoom 1 shows; 2 and 3 use GONE; any other level, such as 6, leaves the view's
            // visibility as an earlier bind set it.
            when (zoomLevel) {
                1 -> {
                    // StandardView (default)
                    layout?.visibility = View.VISIBLE
                    imageView?.visibility = View.VISIBLE
                }
                2 -> {
                    // ZoomView
                    layout?.visibility = View.GONE
                    imageView?.visibility = View.GONE
                }
                3 -> {
                    // by option
                    layout?.visibility = View.GONE
                    imageView?.visibility = View.GONE
                }
            }
        }
    }
}
