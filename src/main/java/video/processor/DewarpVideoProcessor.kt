/*
 * Draws camera frames through named shader meshes held by a viewport, so a warped image can be
 * shown dewarped in panes. initialize reads shader sources and mesh JSON from raw resources into a
 * name-keyed map. onSurfaceChanged records the surface size and hands it to the viewport.
 * drawFrame asks the viewport to draw from an external OES texture using that map. Zoom and move
 * calls are forwarded to the viewport per pane, and do nothing while no viewport exists.
 */
package video.processor

import androidx.media3.common.util.UnstableApi
import android.content.Context
import android.opengl.GLES11Ext
import app.android.readRawResource
import com.lornelix.player_sdk.R
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mesh
import com.lornelix.player_sdk.model.Mount
import com.lornelix.player_sdk.model.Shader
import com.lornelix.player_sdk.model.Vector3
import com.lornelix.player_sdk.model.Viewport
import androidx.annotation.OptIn
import kotlin.Pair
import org.json.JSONException
import org.json.JSONObject

/** A [FrameProcessor] that performs dewarping of the frames. */
@OptIn(markerClass = [UnstableApi::class])
class DewarpVideoProcessor(val context: Context, viewport: DataViewport?) : FrameProcessor {

    /**
     * Null when built without a DataViewport; drawing and gesture calls then do nothing until
     * replaceViewport supplies one.
     */
    var viewport: Viewport? = null
    private val shaders: HashMap<String, Shader> = HashMap()
    /**
     * Kept so a viewport set later by replaceViewport gets the current surface size; both stay 0
     * until onSurfaceChanged runs.
     */
    var viewportWidth = 0
    var viewportHeight = 0

    init {
        viewport?.let {
            this.viewport = Viewport(it)
        }
    }

    override fun initialize() {
        loadShader("sphere", R.raw.sphere_vertex, R.raw.sphere_fragment, R.raw.sphere_mesh)
        loadShader(
            "panorama",
            R.raw.panorama_vertex,
            R.raw.panorama_fragment,
            R.raw.panorama_mesh,
        )
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        this.viewportWidth = width
        this.viewportHeight = height
        this.viewport?.applyScreenProperties(width.toFloat(), height.toFloat())
    }

    override fun drawFrame(textureId: Int, timestamp: Long, transformMatrix: FloatArray?) {
        // Draws the viewport from the external OES texture.
        this.viewport?.draw(shaders, textureId, GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
    }

    fun zoom(paneId: Int, amount: Float) {
        viewport?.zoom(paneId, amount)
    }

    fun moveWithMount(paneId: Int, distance: Pair<Float, Float>, mount: Mount) {
        viewport?.move(paneId, distance, mount)
    }

    fun moveLookAt(paneId: Int, newLookAt: Vector3) {
        viewport?.move(paneId, newLookAt)
    }

    /**
     * Deletes each shader's GL program and empties the map, so later draws get no shaders until
     * loadShader runs again.
     */
    fun releaseShaders() {
        for ((_, shader) in this.shaders) {
            shader.program?.delete()
            shader.program = null
        }
        shaders.clear()
    }

    override fun release() {
        releaseShaders()
    }

    fun loadShader(
        name: String,
        vertexShaderResource: Int,
        fragmentShaderResource: Int,
        meshResource: Int,
    ) {
        // If any of the three resources cannot be read, this shader is skipped without notice,
        // leaving any earlier shader under the same name in place.
        val vertexSource = readRawResource(context, vertexShaderResource) ?: return
        val fragmentSource = readRawResource(context, fragmentShaderResource) ?: return
        val mesh = readRawResource(context, meshResource) ?: return
        try {
            val jsonMesh = Mesh(JSONObject(mesh))
            val shader: Shader =
                Shader(
                    name,
                    jsonMesh,
                    fragmentShader = fragmentSource,
                    vertexShader = vertexSource,
                )
            shaders[shader.name] = shader
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh viewport, dropping the old one's pane state, then reapplies the stored
     * surface size, which is 0 by 0 if no surface has been reported yet.
     */
    fun replaceViewport(viewport: DataViewport) {
        // reset properties
        this.viewport = Viewport(viewport)
        this.viewport?.applyScreenProperties(viewportWidth.toFloat(), viewportHeight.toFloat())
    }
}
