/*
 * Loads the sphere and panorama shader programs from raw resources into a name-keyed map, then
 * hands that map to a RendererThread started in the constructor. After that, draw and setTexture
 * forward frames and texture keys to the thread, while enableRendering and release write its
 * running flag, and release also interrupts it.
 */
package com.lornelix.player_sdk

import android.content.Context
import android.graphics.Bitmap
import android.view.TextureView
import app.android.readRawResource
import com.lornelix.core.R
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mesh
import com.lornelix.player_sdk.model.Shader
import org.json.JSONObject
import player.EENDewarpRequest
import player.RendererThread

class PlayerSession(context: Context) {

    /**
     * Keyed by Shader.name and filled only by loadShader, so a shader whose resources fail to load
     * or parse is simply absent.
     */
    private val shaders = HashMap<String, Shader>()
    private lateinit var renderThread: RendererThread

    init {
        loadShader(
            context,
            "sphere",
            R.raw.sphere_vertex,
            R.raw.sphere_fragment,
            R.raw.sphere_mesh
        )
        loadShader(
            context,
            "panorama",
            R.raw.panorama_vertex,
            R.raw.panorama_fragment,
            R.raw.panorama_mesh
        )
        // Both loadShader calls must finish first, because the map is handed to the thread here.
        renderThread = RendererThread(shaders)
        renderThread.start()
    }

    fun draw(
        textureView: TextureView,
        bitmap: Bitmap,
        viewport: DataViewport,
        textureKey: String? = null,
        afterDraw: (EENDewarpRequest) -> Unit = { }
    ) {
        // Passes the frame straight to the render thread; afterDraw defaults to a no-op.
        renderThread.submitFrame(textureView, bitmap, viewport, textureKey, afterDraw)
    }

    /** Ends the render thread (its loop stops once running is set). */
    fun release() {
        renderThread.running = true
        renderThread.interrupt()
    }

    private fun loadShader(
        context: Context,
        name: String,
        vertShaderId: Int,
        fragShaderId: Int,
        meshId: Int,
    ) {
        // A null read of any of the three resources returns early without an error, leaving this
        // name out of the map.
        val vertexShader = readRawResource(context, vertShaderId) ?: return
        val fragmentShader = readRawResource(context, fragShaderId) ?: return
        val meshJson = readRawResource(context, meshId) ?: return

        // Malformed mesh JSON or a failing Shader constructor is printed and swallowed, so
        // constructing the session still succeeds.
        try {
            val mesh = Mesh(JSONObject(meshJson))
            val shader = Shader(name, mesh, vertexShader, fragmentShader)

            shaders[shader.name] = shader
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTexture(texture: TextureView, textureKey: String?) =
        renderThread.setTextureKey(texture, textureKey)

    fun enableRendering() {
        renderThread.running = true
    }
}
