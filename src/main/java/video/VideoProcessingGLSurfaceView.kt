/*
 * The view runs a GL renderer on its own thread. onSurfaceCreated makes an external OES texture,
 * wraps it in a SurfaceTexture and a Surface, and hands that Surface to the player on the main
 * thread. Each decoded frame calls requestRender, and onDrawFrame latches the frame, reads its
 * transform and lets the processor draw it. A screenshot request waits in pendingCapture until the
 * next drawn frame, whose pixels are read back and posted to the main thread as a bitmap.
 * setPlayer and onSurfaceCreated may run in either order, because each one attaches the surface if
 * the other has already run.
 */
package video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.lornelix.player_sdk.functional.BitmapCaptureListener
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import video.processor.FrameProcessor

/**
 * A GL surface the player decodes into (through an external texture) and the frame processor draws
 * from, so a fisheye stream can be shown dewarped. Screenshots read the drawn frame back.
 */
@SuppressLint("ViewConstructor")
@OptIn(UnstableApi::class)
class VideoProcessingGLSurfaceView(
    context: Context,
    private val backgroundColor: Int,
    requireSecureContext: Boolean,
    private val processor: FrameProcessor?,
) : GLSurfaceView(context), GLSurfaceView.Renderer {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var player: ExoPlayer? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var textureId = 0
    private var width = 0
    private var height = 0
    private val transform = FloatArray(16)
    private var pendingCapture: BitmapCaptureListener? = null

    init {
        setEGLContextClientVersion(2)
        setEGLConfigChooser(8, 8, 8, 8, 0, 0)
        // The GL context, and with it the texture, is kept across pause only when no secure
        // context is required.
        preserveEGLContextOnPause = !requireSecureContext
        setRenderer(this)
        // Frames are drawn only on requestRender, which comes from a newly decoded frame or from a
        // screenshot request.
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    /** Gives the player this view's decoder surface (once it exists). */
    fun setPlayer(player: ExoPlayer) {
        this.player = player
        // If the surface already exists it is attached now; otherwise the post in onSurfaceCreated
        // attaches it once the surface is made.
        surface?.let { player.setVideoSurface(it) }
    }

    /** Captures the next drawn frame; the listener is called on the main thread. */
    fun takeScreenshot(listener: BitmapCaptureListener) {
        // Only one listener is held, so a second request made before the next frame replaces the
        // first one, and the first listener is never called.
        pendingCapture = listener
        requestRender()
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        processor?.initialize()
        surfaceTexture = SurfaceTexture(textureId).also { texture ->
            texture.setOnFrameAvailableListener { requestRender() }
            // setVideoSurface is posted to the main thread because this callback runs on the GL
            // thread.
            surface = Surface(texture).also { s -> mainHandler.post { player?.setVideoSurface(s) } }
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        this.width = width
        this.height = height
        GLES20.glViewport(0, 0, width, height)
        processor?.onSurfaceChanged(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(
            Color.red(backgroundColor) / 255f, Color.green(backgroundColor) / 255f,
            Color.blue(backgroundColor) / 255f, 1f
        )
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Before onSurfaceCreated there is no texture, so only the background colour is drawn.
        val texture = surfaceTexture ?: return
        texture.updateTexImage()
        texture.getTransformMatrix(transform)
        // SurfaceTexture timestamps are in nanoseconds, and dividing by 1000 gives microseconds
        // for the processor: 2_000_000_000 ns becomes 2_000_000 µs.
        processor?.drawFrame(textureId, texture.timestamp / 1000, transform)
        // The capture runs right after drawing, on the GL thread, so glReadPixels reads the frame
        // that was just drawn.
        pendingCapture?.let { listener ->
            pendingCapture = null
            // Here the timestamp is divided by 1_000_000 to give milliseconds, so 2_000_000_000 ns
            // becomes 2000.
            capture(listener, texture.timestamp / 1_000_000)
        }
    }

    private fun capture(listener: BitmapCaptureListener, pts: Long) {
        // The size stays 0 until onSurfaceChanged has run, and the listener then gets an error
        // instead of a bitmap.
        if (width == 0 || height == 0) {
            mainHandler.post { listener.onError(IllegalStateException("Surface has no size")) }
            return
        }
        // Each RGBA pixel takes 4 bytes, so a 1920x1080 surface needs 8,294,400 bytes.
        val pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { copyPixelsFromBuffer(pixels) }
        // GL rows start at the bottom.
        val flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, android.graphics.Matrix().apply { preScale(1f, -1f) }, false)
        mainHandler.post { listener.onCaptured(flipped, pts) }
    }

    override fun onDetachedFromWindow() {
        // The processor's GL resources are released on the GL thread through queueEvent, while the
        // surfaces are released here on the calling thread.
        queueEvent { processor?.release() }
        surface?.release()
        surfaceTexture?.release()
        super.onDetachedFromWindow()
    }
}
