/*
 * Routes OpenGL frame callbacks between a dewarp processor and a flat-texture renderer, both
 * created once and kept for the life of this object. Lifecycle calls (initialize, resize, release)
 * go to both in list order, dewarp first, so either one is ready when draw switches between them.
 * Each draw picks one processor from the current dataViewport. Move, look-at and zoom calls always
 * go to the dewarp processor, even while the flat renderer is the one drawing.
 */
package app.gl

import android.content.Context
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mount
import com.lornelix.player_sdk.model.Vector3

/**
 * Multiplexes OpenGL Frame Callbacks across the dewarp and flat texture processors.
 * Decides whether to dewarp or render flat textures.
 */
internal class ImageProcessor(
    dataViewport: DataViewport?,
    context: Context,
) : BitmapGlView.FrameCallback {

    // Initiates Processors
    private val dewarpProcessor = DewarpImageProcessor(context, dataViewport)
    private val textureProcessor = TextureRenderer(context)

    // Define how we loop their functions
    private val processors = listOf(dewarpProcessor, textureProcessor)

    var dataViewport: DataViewport? = dataViewport

    override fun initialize() {
        processors.forEach { it.initialize() }
    }

    override fun resize(width: Int, height: Int) {
        processors.forEach { it.resize(width, height) }
    }

    override fun draw(textureId: Int, transformMatrix: FloatArray?) {
        try {
            // Select Processor
            val panes = dataViewport?.panes
            // Dewarping needs a viewport with at least one pane; a non-null viewport whose panes
            // are null or empty falls back to the flat renderer.
            val processor = if (dataViewport != null && !panes.isNullOrEmpty() ) {
                dewarpProcessor
            } else textureProcessor // Use texture processor if data is not set

            // Process the frame
            processor.draw(textureId, transformMatrix)
        } catch (e: Exception) {
            // A failed draw is printed and that frame is skipped instead of the exception reaching
            // the caller.
            e.printStackTrace()
        }
    }

    /**
     * A non-null viewport rebuilds the dewarp viewport at the last stored screen size; null
     * re-creates the flat renderer's shader program. The field is updated last, so the next draw
     * picks its processor from the new value.
     */
    fun assignDataViewport(dataViewport: DataViewport?) {
        if (dataViewport != null) {
            dewarpProcessor.resetViewport(dataViewport)
        } else {
            textureProcessor.initialize()
        }
        this.dataViewport = dataViewport
    }

    fun moveLookAt(viewportId: Int, newLookAt: Vector3) {
        dewarpProcessor.moveLookAt(viewportId, newLookAt)
    }

    fun moveWithMount(
        viewportId: Int,
        distance: Pair<Float, Float>,
        mount: Mount
    ) {
        dewarpProcessor.moveWithMount(viewportId, distance, mount)
    }

    fun zoom(viewportId: Int, scaleFactor: Float) {
        dewarpProcessor.zoomViewport(viewportId, scaleFactor)
    }

    override fun release() {
        processors.forEach { it.release() }
    }
}
