/*
 * A camera preview view that shows either a still image or a texture drawn by a player session,
 * and can overlay boxes on a copy of that image. showPreview chooses which of the two layers is
 * visible, passes the texture to the player when a viewport is given, then calls drawRects with
 * the mpack bounds. loadSnapshot loads an image through GlideTool and calls drawBox once the
 * bitmap is ready. Both overlay methods read the current drawable of cameraPreview and paint into
 * the separate motionPreview layer, hiding that layer when they are given nothing to draw.
 */
package com.lornelix.core.component.preview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.CameraPreviewBinding
import com.lornelix.core.R
import com.lornelix.core.model.device.Preview
import com.lornelix.core.util.GlideTool
import com.lornelix.core.websocket.Mpack
import com.lornelix.player_sdk.PlayerSession
import com.lornelix.player_sdk.model.DataViewport
import java.lang.ref.WeakReference

class EenPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This and the next two fields are assigned only inside showPreview, and only when a viewport
     * is passed.
     */
    var viewport: DataViewport? = null
    var deviceId: String? = null
    /**
     * A weak reference does not keep the session reachable, so get() may return null later.
     */
    var playerRef: WeakReference<PlayerSession>? = null

    private val binding = CameraPreviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Generated once per instance and passed to GlideTool.loadSnapshot as its key.
     */
    private val viewId: Int = View.generateViewId()

    init {
        // Each instance's texture view gets its own generated id in place of the one from the
        // layout.
        binding.cameraTexture.id = View.generateViewId()
        context.obtainStyledAttributes(
            attrs,
            R.styleable.EenPreviewView,
            defStyleAttr,
            0
        ).apply {
            // Defaults to false and is applied to both image layers so the overlay sizes itself
            // the same way as the image beneath it.
            val adjustViewBounds = getBoolean(
                R.styleable.EenPreviewView_PreviewAdjustViewBounds,
                false
            )
            val set = listOf(binding.cameraPreview, binding.motionPreview)
            set.forEach { view ->
                view.adjustViewBounds = adjustViewBounds
            }
            recycle()
        }
    }

    /**
     *  show placeholder image when no preview is available
     */
    fun showPlaceholder() {
        binding.motionPreview.isGone = true
        binding.cameraPreview.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.een_empty_preview))
    }

    @SuppressLint("Range")
    fun drawBox(
        bounds: List<Double>?,
        width: Int = binding.cameraPreview.width,
        height: Int = binding.cameraPreview.height
    ) {
        with(binding) {
            // Width and height default to the image view's size, but loadSnapshot passes the
            // loaded bitmap's size instead.
            if (bounds.isNullOrEmpty() || width <= 0 || height <= 0 || cameraPreview.drawable == null) {
                motionPreview.isGone = true
                return
            }

            val originalDrawable = cameraPreview.drawable
            // The current image is rendered at width by height, so the overlay is a full copy of
            // the preview with the box painted on top.
            val originalBitmap = originalDrawable.toBitmap(width, height)

            // Create a new bitmap for drawing
            val resultBitmap = createBitmap(width, height)
            val canvas = Canvas(resultBitmap).apply {
                drawBitmap(originalBitmap, 0f, 0f, null)
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = ContextCompat.getColor(context, R.color.een_color_blue)
                strokeWidth = 2f
            }

            val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = ContextCompat.getColor(context, R.color.een_color_blue)
                // 76 out of 255 gives a fill of roughly 30 percent opacity.
                alpha = 76
            }

            // Bounds are relative: x, y, width, height
            val rect = RectF(
                bounds[0].times(width).toFloat(),
                bounds[1].times(height).toFloat(),
                bounds[2].times(width).toFloat() + bounds[0].times(width).toFloat(),
                bounds[3].times(height).toFloat() + bounds[1].times(height).toFloat(),
            )

            // Bounds must hold at least four values. For example, [0.1, 0.2, 0.5, 0.25] on a 400
            // by 300 image gives left 40, top 60, right 240 and bottom 135. The fill is drawn
            // before the stroke so the outline stays on top.
            canvas.drawRect(rect, fillPaint)
            canvas.drawRect(rect, paint)

            motionPreview.isVisible = true
            motionPreview.setImageDrawable(resultBitmap.toDrawable(Resources.getSystem()))
        }
    }

    fun drawRects(boxes: Array<FloatArray>?) {
        if (boxes.isNullOrEmpty()) {
            binding.motionPreview.isGone = true
            return
        }

        with(binding) {
            val width = cameraPreview.width
            val height = cameraPreview.height
            // This returns without hiding motionPreview, so an earlier overlay stays visible.
            if (width <= 0 || height <= 0 || cameraPreview.drawable == null) return

            val originalDrawable = cameraPreview.drawable
            val originalBitmap = originalDrawable.toBitmap(width, height)
            val resultBitmap = createBitmap(width, height)

            val canvas = Canvas(resultBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = Color.GREEN
                strokeWidth = 6f
            }

            canvas.drawBitmap(originalBitmap, 0f, 0f, null)

            // Consecutive points form the top-left and bottom-right corners of a box
            for (i in 0 until boxes.size step 2) {
                // Points are taken in pairs, and an odd last point is skipped. For example, three
                // points (0.1, 0.1), (0.3, 0.4) and (0.5, 0.5) on 200 by 100 give a single box
                // from (20, 10) to (60, 40).
                if (i + 1 < boxes.size) {
                    // Each point array needs at least two values: x first, then y, both scaled by
                    // the view size.
                    val left = boxes[i][0] * width
                    val top = boxes[i][1] * height
                    val right = boxes[i + 1][0] * width
                    val bottom = boxes[i + 1][1] * height

                    val rect = RectF(left, top, right, bottom)
                    canvas.drawRect(rect, paint)
                }
            }

            motionPreview.isVisible = true
            motionPreview.setImageDrawable(resultBitmap.toDrawable(Resources.getSystem()))
        }
    }

    fun loadImage(
        url: String,
        onSuccess: () -> Unit = {},
        onError: () -> Unit = {}
    ) {
        with(binding) {
            // The image view is shown and the texture hidden, while motionPreview is left
            // unchanged.
            cameraPreview.isVisible = true
            cameraTexture.isGone = true
            GlideTool.loadUrl(url, cameraPreview, onSuccess = onSuccess, onError = onError)
        }
    }

    fun showPreview(
        preview: Preview,
        mpack: Mpack? = null,
        playerSession: PlayerSession? = null,
        viewport: DataViewport? = null
    ) {
        // The texture is used only when both a session and a viewport are given.
        val showTextureView = playerSession != null && viewport != null
        binding.cameraPreview.isGone = showTextureView
        binding.cameraTexture.isVisible = showTextureView

        // The image is set even when the texture is shown, so the overlay methods still find a
        // drawable to read.
        binding.cameraPreview.setImageBitmap(preview.image)

        // With a viewport but no session, the fields are still stored and draw is skipped.
        if (viewport != null) {
            this.deviceId = preview.deviceId
            this.playerRef = WeakReference(playerSession)
            this.viewport = viewport

            playerSession?.draw(
                textureView = binding.cameraTexture,
                bitmap = preview.image,
                viewport = viewport
            )
        }
        // This runs on every call, so a null mpack hides any earlier overlay.
        drawRects(mpack?.bounds)
    }

    /**
     * When bounds is null, drawBox hides the overlay once the image arrives.
     */
    fun loadSnapshot(
        deviceId: String,
        timestamp: String,
        bounds: List<Double>? = null
    ) = GlideTool.loadSnapshot(
        context = context,
        deviceId = deviceId,
        key = viewId,
        view = binding.cameraPreview,
        timestamp = timestamp,
        onResourceReady = { bitmap -> drawBox(bounds, bitmap.width, bitmap.height) }
    )
}
