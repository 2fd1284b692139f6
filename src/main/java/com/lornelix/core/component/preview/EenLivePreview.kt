package com.lornelix.core.component.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.android.getViewScope
import com.lornelix.core.R
import com.lornelix.core.model.device.AnalyticsCounting
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.Preview
import com.lornelix.player_sdk.PlayerSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A camera tile: the camera's latest preview image with its name and a "more" button. Subclasses
 * say where the images come from ([bindStream]); tapping the image opens the camera
 * ([OnActionListener.onCameraReady]), the more button asks for its options, a long press for a quick
 * preview.
 */
open class EenLivePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** What the user did with a tile; each default hands on to the next more general one. */
    interface OnActionListener {
        /** The image was tapped: open the camera. */
        fun onCameraReady(camera: Camera) = onCameraSelected(camera)

        fun onCameraSelected(camera: Camera) {}

        /** The more button was tapped. */
        fun onCameraClick(view: View, camera: Camera) = onViewClicked(view, camera)

        fun onViewClicked(view: View, camera: Camera) {}

        /** The image was long-pressed. */
        fun onCameraLongClick(view: View, camera: Camera) = onViewLongClicked(view, camera)

        fun onViewLongClicked(view: View, camera: Camera) {}
    }

    protected val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundResource(R.color.een_preview_background)
    }
    private val nameView = TextView(context).apply {
        setPadding(8, 4, 8, 4)
        // Light on a dark strip, readable on a tile's image and on its dark card alike.
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
    }
    private val moreButton = ImageButton(context).apply {
        setImageResource(R.drawable.ic_more)
        contentDescription = context.getString(R.string.een_camera_options)
    }

    var actionListener: OnActionListener? = null

    var camera: Camera? = null
        private set

    var timestampPattern: String = ""
        private set

    /** The image currently shown, if any. */
    var previewImage: Bitmap? = null
        private set

    var showName: Boolean = true
        set(value) {
            field = value
            nameView.isVisible = value
        }

    var showMoreButton: Boolean = true
        set(value) {
            field = value
            moreButton.isVisible = value
        }

    var showAnalytics: Boolean = false
    var showMotionBoxes: Boolean = false

    private var streamJob: Job? = null
    private var previews: Flow<Preview>? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        addView(moreButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        imageView.setOnClickListener { camera?.let { actionListener?.onCameraReady(it) } }
        imageView.setOnLongClickListener { view ->
            camera?.let { actionListener?.onCameraLongClick(view, it) } != null
        }
        moreButton.setOnClickListener { view -> camera?.let { actionListener?.onCameraClick(view, it) } }
    }

    /** A tile is 16:9 of its width, with or without an image (a camera off or offline), unless its height is given. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    fun setOnActionListener(listener: OnActionListener?) {
        actionListener = listener
    }

    /** Live images are shown only while the camera reports a usable connection. */
    val canShowLivePreview: Boolean
        get() = camera?.status?.isLivePreviewAvailable() ?: true

    /** The preview images of a device, or null when this kind of tile has no source for it. */
    open fun bindStream(deviceId: String, streamId: String?, isLocal: Boolean): Flow<Preview>? = null

    /** Called when the tile starts showing another device (or viewport of one). */
    open fun onDeviceChanged(deviceId: String, streamId: String?) {}

    open fun observeAnalytics(camera: Camera): Flow<AnalyticsCounting>? = null

    /** Shows [camera]: its name, then the images of [bindStream] as they come. */
    fun bindForCamera(camera: Camera, timestampPattern: String, listener: PlayerSession? = null) {
        val changed = this.camera?.id != camera.id || this.camera?.viewportId != camera.viewportId
        this.camera = camera
        this.timestampPattern = timestampPattern
        nameView.text = camera.name
        imageView.contentDescription = camera.name
        if (!changed && streamJob?.isActive == true) return
        previewImage = null
        imageView.setImageDrawable(null)
        onDeviceChanged(camera.id, camera.viewportId)
        streamJob?.cancel()
        previews = null
        if (isAttachedToWindow) collectPreviews()
    }

    /**
     * A list binds a tile before attaching it (an image tile finds its view model only once attached) and may detach
     * and attach it again without binding it, and a view's scope ends when it detaches: the images are collected while
     * the tile is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectPreviews()
    }

    private fun collectPreviews() {
        val camera = camera ?: return
        if (previews == null && canShowLivePreview) previews = bindStream(camera.id, camera.viewportId, false)
        streamJob?.cancel()
        streamJob = previews?.let { flow ->
            getViewScope().launch {
                flow.collectLatest { preview -> withContext(Dispatchers.Main) { showPreview(preview.image) } }
            }
        }
    }

    fun bind(camera: Camera, timestampPattern: String, listener: PlayerSession? = null) =
        bindForCamera(camera, timestampPattern, listener)

    open fun showPreview(image: Bitmap) {
        previewImage = image
        imageView.setImageBitmap(image)
    }

    /** Tags the tile with its list position, to find it again later. */
    fun setViewTag(position: Int, tag: String) {
        this.tag = "${tag}_$position"
    }

    /** Stops the images of the current device. */
    fun unbind() {
        streamJob?.cancel()
        streamJob = null
    }
}
