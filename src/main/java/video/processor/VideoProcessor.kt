/*
 * Combines a dewarping processor and a plain GL processor behind one FrameProcessor. Both are
 * initialised, resized and released together, but each frame is drawn by only one. The choice is
 * made per frame from the current data viewport, so applyDataViewport can switch modes between
 * frames.
 */
package video.processor

import androidx.media3.common.util.UnstableApi
import android.content.Context
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mount
import com.lornelix.player_sdk.model.Vector3
import kotlin.Pair

@androidx.annotation.OptIn(UnstableApi::class)
class VideoProcessor(var dataViewport: DataViewport?, context: Context) :
    FrameProcessor {

    private val dewarpProcessor = DewarpVideoProcessor(context, dataViewport)
    private val glProcessor = GlVideoProcessor(context)
    private val processors = listOf(dewarpProcessor, glProcessor)

    override fun initialize() {
        processors.forEach {
            it.initialize()
        }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        processors.forEach {
            it.onSurfaceChanged(width, height)
        }
    }

    override fun drawFrame(textureId: Int, presentationTimeUs: Long, transformMatrix: FloatArray?) {
        // A viewport with at least one pane selects dewarping; a null viewport, null panes or an
        // empty pane list fall back to the plain pass.
        val processor = when {
            dataViewport?.panes?.isNotEmpty() == true -> dewarpProcessor
            else -> glProcessor
        }
        processor.drawFrame(textureId, presentationTimeUs, transformMatrix)
    }

    /**
     * Gestures always go to the dewarp processor, even while frames are drawn by the plain pass.
     */
    fun zoom(paneId: Int, amount: Float) {
        dewarpProcessor.zoom(paneId, amount)
    }

    fun moveWithMount(paneId: Int, distance: Pair<Float, Float>, mount: Mount) {
        dewarpProcessor.moveWithMount(paneId, distance, mount)
    }

    fun moveLookAt(paneId: Int, newLookAt: Vector3) {
        dewarpProcessor.moveLookAt(paneId, newLookAt)
    }

    override fun release() {
        processors.forEach {
            it.release()
        }
    }

    fun applyDataViewport(dataViewport: DataViewport?) {
        if (dataViewport != null) {
            dewarpProcessor.replaceViewport(dataViewport)
        } else {
            // With no viewport, the plain processor runs initialize again. The field is set last,
            // so the next drawFrame picks the pass that matches the new viewport.
            glProcessor.initialize()
        }
        this.dataViewport = dataViewport
    }
}
