/*
 * Runs one background GL thread that draws queued bitmap frames into TextureViews. Callers key
 * each view with setTextureKey and push frames with submitFrame, which copies the bitmap and
 * queues it either at once or when the view's surface appears. run polls the queue and re-checks
 * that the view is alive, available and still keyed the same. It then makes EGL current on the
 * view, draws through one shared external texture and calls afterDraw on this thread. Frames that
 * fail a check are dropped.
 */
package player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log
import android.view.Surface
import android.view.TextureView
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.EGLCore
import com.lornelix.player_sdk.model.Shader
import com.lornelix.player_sdk.model.Viewport
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock

internal class RendererThread(
    private val shaders: HashMap<String, Shader>
) : Thread() {
    /**
     * The loop in run() continues while this is false; setting it to true ends the loop, and the
     * thread then releases the EGL core.
     */
    @Volatile
    var running = false

    /**
     * Serializes queue adds and polls with key updates, although the collections are already
     * concurrent.
     */
    private val lock = ReentrantLock()

    private val pendingFrames =
        ConcurrentLinkedQueue<EENDewarpRequest>()

    /**
     * Keyed by TextureView.id; a missing entry reads as null, so a null key matches a view that
     * was never keyed.
     */
    private val textureKeys =
        ConcurrentHashMap<Int, String?>()

    /**
     * Created lazily on this thread for the first drawn frame, then reused for every view.
     */
    private var textureId = -1

    private fun enqueue(request: EENDewarpRequest) {
        try {
            lock.lock()
            pendingFrames.add(request)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Replaces the view's surface listener so this request is queued once the surface appears; a
     * later call for the same view replaces the listener again, so only the newest waiting frame
     * gets queued.
     */
    private fun awaitSurfaceAvailable(
        request: EENDewarpRequest
    ) {
        request.texture.get()?.let { texture ->
            texture.surfaceTextureListener =
                object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture,
                        width: Int, height: Int
                    ) {
                        enqueue(request)
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int, height: Int
                    ) = Unit

                    // Returning true lets the view release its SurfaceTexture itself.
                    override fun onSurfaceTextureDestroyed(
                        surface: SurfaceTexture
                    ) = true

                    override fun onSurfaceTextureUpdated(
                        surface: SurfaceTexture
                    ) = Unit
                }
        }
    }

    private fun drawFrame(
        requests: EENDewarpRequest,
        core: EGLCore,
        windowSurface: EGLSurface
    ) {
        // Returns a temporary SurfaceTexture, or null if the bitmap was recycled, in which case
        // the draw still runs with whatever the texture last held.
        val bitmapTexture = requests.bitmap
            .uploadBitmapToTexture(textureId)

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        val width = core.getSurfaceWidth(windowSurface)
        val height = core.getSurfaceHeight(windowSurface)

        // Covers the whole window surface as measured now, so a resized view is filled on the next
        // frame.
        GLES20.glViewport(0, 0, width, height)

        val viewport = Viewport(requests.viewport).apply {
            applyScreenProperties(width.toFloat(), height.toFloat())
        }

        viewport.draw(
            shaders,
            textureId,
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES
        )

        bitmapTexture?.release()
        EGL14.eglSwapBuffers(core.display, windowSurface)
    }

    fun submitFrame(
        texture: TextureView,
        bitmap: Bitmap,
        viewport: DataViewport,
        textureKey: String?,
        afterDraw: (request: EENDewarpRequest) -> Unit
    ) {
        try {
            // Frames for a view whose registered key differs are dropped before any copy is made.
            if (textureKeys[texture.id] != textureKey) return

            // The mutable copy is what gets queued and later recycled, so the caller keeps its own
            // bitmap; a null config gives no copy, and the frame is dropped.
            val safeBitmap = bitmap.config?.let {
                bitmap.copy(it, true)
            } ?: return

            val request = EENDewarpRequest(
                bitmap = safeBitmap,
                texture = WeakReference(texture),
                viewport = viewport,
                textureKey = textureKey,
                afterDraw = afterDraw
            )

            if (!texture.isAvailable) {
                awaitSurfaceAvailable(request)
            } else {
                enqueue(request)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun Bitmap.uploadBitmapToTexture(
        textureId: Int
    ): SurfaceTexture? {
        if (isRecycled) return null

        GLES20.glBindTexture(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            textureId
        )

        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_NEAREST
        )
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_NEAREST
        )

        GLUtils.texImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            this,
            0
        )

        // The bitmap reaches the external texture by being drawn onto a Surface backed by a
        // SurfaceTexture on textureId; updateTexImage latches that frame into the texture, and the
        // caller must release the returned SurfaceTexture.
        return SurfaceTexture(textureId).apply {
            setDefaultBufferSize(width, height)

            val surface = Surface(this)
            surface.lockCanvas(null).apply {
                drawBitmap(this@uploadBitmapToTexture, 0f, 0f, null)
                surface.unlockCanvasAndPost(this)
            }

            updateTexImage()
            surface.release()
        }
    }

    fun setTextureKey(texture: TextureView, textureKey: String?) {
        if (textureKeys[texture.id] != textureKey) {
            try {
                lock.lock()
                // A null key removes the entry rather than storing null; the outer comparison
                // skips the lock when nothing would change.
                if (textureKey == null) textureKeys.remove(texture.id)
                else textureKeys[texture.id] = textureKey
            } finally {
                lock.unlock()
            }
        }
    }

    override fun run() {
        super.run()

        val core = try {
            EGLCore.initialize()
        } catch (e: Exception) {
            Log.e(
                "RendererThread",
                "Initialization failed"
            )
            e.printStackTrace()
            return
        }

        while (!running) {
            // Sleeps in 200 ms steps while the queue is empty; a poll that returns null just fails
            // the checks below.
            while (pendingFrames.isEmpty() && !running) {
                try {
                    sleep(200)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val request = try {
                lock.lock()
                pendingFrames.poll()
            } finally {
                lock.unlock()
            }

            try {
                val texture = request?.texture?.get()

                val surfaceTexture = texture?.surfaceTexture

                val key =
                    if (texture != null)
                        textureKeys[texture.id]
                    else null

                // The key is read again here because setTextureKey may have changed it after the
                // frame was queued.
                if (
                    request != null &&
                    texture != null &&
                    texture.isAvailable &&
                    surfaceTexture != null &&
                    key == request.textureKey
                ) {
                    val windowSurface =
                        core.makeCurrent(surfaceTexture)

                    if (textureId == -1) {
                        val textures = IntArray(1)
                        GLES20.glGenTextures(1, textures, 0)
                        textureId = textures[0]
                    }

                    drawFrame(request, core, windowSurface)
                    // The copy is recycled before afterDraw runs, so the callback must not use
                    // request.bitmap.
                    request.recycleBitmap()

                    core.releaseSurface(windowSurface)
                    request.afterDraw(request)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        core.release()
    }
}
