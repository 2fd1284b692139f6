/*
 * Hosts a GL surface that draws a dewarped bitmap, and rebuildSurface swaps a new ImageProcessor
 * and BitmapGlView into the binding container. Touch gestures reach the controller as moves and
 * zooms only while isVPTZEnabled is set. Reattaching to a window rebuilds from the stored viewport
 * and mount, and detaching releases the controller.
 */
package com.lornelix.player_sdk

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.gl.BitmapGlView
import app.gl.ImageProcessor
import android.annotation.SuppressLint
import app.ui.binding.DewarpImageViewBinding
import touch.DewarpTouchListener
import androidx.core.content.ContextCompat
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mount

@SuppressLint("ClickableViewAccessibility")
class EENDewarpImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DewarpImageViewBinding
    private var viewport: DataViewport? = null
    private var controller: ImageProcessor? = null
    private var surfaceView: BitmapGlView? = null
    private var mount: Mount = Mount.CEILING

    var imageBackgroundColor: Int = 0 // color when no image
        set(value) {
            field = value
            binding.backgroundView.setBackgroundColor(field)
        }

    var onDewarpedSurfaceClick: OnClickListener? = null // single tap on the dewarped surface
    var isVPTZEnabled: Boolean = false
        set(value) {
            field = value
            // If no surface exists yet, nothing is attached here, and rebuildSurface applies the
            // flag when it creates the surface.
            surfaceView?.setOnTouchListener(if (field) touchListener else null)
        }

    private var touchListener: DewarpTouchListener

    init {
        // Inflate the layout
        binding = DewarpImageViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Handle touch events for dewarping
        touchListener =
            DewarpTouchListener(context, object : DewarpTouchListener.Callback {
                override fun onRegionMove(regionIndex: Int, distance: Pair<Float, Float>) {
                    Log.i("ImageView", "move $distance for region $regionIndex")
                    // Uses the mount stored by the last rebuildSurface, which is CEILING until
                    // then.
                    controller?.moveWithMount(regionIndex, distance, mount)
                }

                override fun onRegionFov(regionIndex: Int, fov: Float) {
                    Log.i("ImageView", "new fov $fov for region $regionIndex")
                    controller?.zoom(regionIndex, fov)
                }

                override fun onSurfaceTap() {
                    onDewarpedSurfaceClick?.onClick(null)
                }
            })

        val ta = context.obtainStyledAttributes(attrs, R.styleable.EENDewarpImageView, defStyleAttr, 0)
        imageBackgroundColor = ta.getColor(R.styleable.EENDewarpImageView_image_background_color,
            ContextCompat.getColor(context, R.color.overlay_transparent))
        ta.recycle()
    }

    fun updateViewport(viewport: DataViewport) {
        // The viewport is stored only if one is already held, which happens only after
        // rebuildSurface; before that, controller is also null and the call has no effect.
        if (this.viewport != null) this.viewport = viewport
        controller?.assignDataViewport(viewport)
    }

    fun rebuildSurface(viewport: DataViewport, mount: Mount = this.mount) {
        // The old controller is released before it is replaced, and old views are removed so the
        // container holds one surface.
        controller?.release()

        // recreate the controller and the surface view
        this.binding.container.removeAllViews()
        this.mount = mount
        this.viewport = viewport
        controller = ImageProcessor(viewport, context)
        surfaceView = BitmapGlView(context, controller).also {
            if (isVPTZEnabled) it.setOnTouchListener(touchListener)
        }
        binding.container.addView(surfaceView)
    }

    fun hasSurface(): Boolean = surfaceView != null

    fun showBitmap(bitmap: Bitmap) {
        binding.backgroundView.visibility = View.GONE
        surfaceView?.setBitmap(bitmap)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds because detaching released the controller; with no stored viewport, nothing is
        // recreated.
        viewport?.also {
            rebuildSurface(it, mount)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The released controller and surfaceView references are kept, so hasSurface stays true
        // until the next rebuild.
        controller?.release()
    }

}
