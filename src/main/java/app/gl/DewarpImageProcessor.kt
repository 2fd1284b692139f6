package app.gl

import android.content.Context
import android.opengl.GLES20
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import app.android.readRawResource
import com.lornelix.player_sdk.R
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mesh
import com.lornelix.player_sdk.model.Mount
import com.lornelix.player_sdk.model.Shader
import com.lornelix.player_sdk.model.Vector3
import com.lornelix.player_sdk.model.Viewport
import org.json.JSONException
import org.json.JSONObject

/**
 * Processes and facilitates the dewarping operations on OpenGL ES textures.
 * This class handles OpenGL initialization, shader loading, and viewport manipulation for bitmap
 * data views. Provides capabilities to reset viewports, move views with or without mounting
 * parameters, process frames using shaders, and clean up resources.
 *
 * @param context The Android context used to read the raw shader and mesh resources.
 * @param dataViewport The initial viewport data model that defines the view's geometry.
 */
@OptIn(markerClass = [UnstableApi::class])
internal class DewarpImageProcessor(
    val context: Context,
    dataViewport: DataViewport?
) : BitmapGlView.FrameCallback {
    /**
     * Null until a DataViewport is supplied; every viewport operation below is then a no-op.
     */
    var viewport: Viewport? = null
    /**
     * Kept so a viewport created later by resetViewport gets the last known screen size; stays 0
     * until resize runs.
     */
    var screenWidth = 0
    var screenHeight = 0

    // Shaders for OpenGL
    private val shaders: HashMap<String, Shader> = HashMap()

    init {
        dataViewport?.let {
            viewport = Viewport(it)
        }
    }

    /**
     * Shaders are loaded under their type names; a shader whose sources or mesh fail to load is
     * absent from the map, and drawing must cope with that.
     */
    override fun initialize() {
        loadShader(
            shaderName = TYPE_SPHERE,
            vertexShaderResource = R.raw.sphere_vertex,
            fragmentShaderResource = R.raw.sphere_fragment,
            meshResource = R.raw.sphere_mesh
        )
        loadShader(
            shaderName = TYPE_PANORAMA,
            vertexShaderResource = R.raw.panorama_vertex,
            fragmentShaderResource = R.raw.panorama_fragment,
            meshResource = R.raw.panorama_mesh
        )
    }

    override fun resize(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
        // Skipped when no viewport exists yet; resetViewport reapplies the stored size later.
        viewport?.applyScreenProperties(width.toFloat(), height.toFloat())
    }

    /**
     * transformMatrix is ignored; the viewport computes its own projection.
     */
    override fun draw(textureId: Int, transformMatrix: FloatArray?) {
        viewport?.draw(shaders, textureId, GLES20.GL_TEXTURE_2D)
    }

    /**
     * Replaces the current viewport with one built from [viewport]
     * and applies the current screen size to it.
     */
    fun resetViewport(viewport: DataViewport) {
        // Order matters: the new viewport must exist before the stored screen size can be applied
        // to it.
        this.viewport = Viewport(viewport)
        this.viewport?.applyScreenProperties(screenWidth.toFloat(), screenHeight.toFloat())
    }

    /**
     * Loads and assigns a dewarping shader program.
     * Reads the vertex and fragment shader sources and the mesh JSON from raw resources;
     * the shader is skipped if any of them cannot be read.
     */
    private fun loadShader(
        shaderName: String,
        vertexShaderResource: Int,
        fragmentShaderResource: Int,
        meshResource: Int
    ) {
        // Any unreadable resource returns early, leaving this shader out of the map without an
        // error.
        val vertexShader = readRawResource(context, vertexShaderResource) ?: return
        val fragmentShader = readRawResource(context, fragmentShaderResource) ?: return
        val meshJson = readRawResource(context, meshResource) ?: return
        // Malformed mesh JSON is only logged, so the shader is left out rather than failing
        // initialization.
        try {
            val mesh = Mesh(JSONObject(meshJson))
            Shader(shaderName, mesh, vertexShader, fragmentShader)
                .also { shaders[it.name] = it }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Translates look-at coordinates inside the currently mapped viewport.
     */
    fun moveLookAt(viewportId: Int, newLookAt: Vector3) {
        viewport?.move(viewportId, newLookAt)
    }

    /**
     * Moves the given viewport by [distance] relative to the camera [mount].
     */
    fun moveWithMount(
        viewportId: Int,
        distance: Pair<Float, Float>,
        mount: Mount
    ) {
        viewport?.move(viewportId, distance, mount)
    }

    /**
     * Deletes the cached shader programs and clears the shader cache.
     */
    private fun clearShaders() {
        // Each program is released and its reference nulled so a later call cannot reuse a
        // released program.
        shaders.forEach { it.value.let { shader ->
            shader.program?.delete()
            shader.program = null
        }}
        // After clearing, dewarping has no shaders until initialize runs again.
        shaders.clear()
    }

    /**
     * Modifies the viewport zoom factor.
     */
    fun zoomViewport(viewportId: Int, scaleFactor: Float) {
        viewport?.zoom(viewportId, scaleFactor)
    }

    /**
     * Releases the shader programs.
     */
    override fun release() {
        clearShaders()
    }

    companion object {
        // Dewarping types
        internal const val TYPE_SPHERE = "sphere"
        internal const val TYPE_PANORAMA = "panorama"
    }
}
