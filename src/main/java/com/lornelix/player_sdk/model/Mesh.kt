package com.lornelix.player_sdk.model

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import org.json.JSONObject

/**
 * A dewarp shader's triangle mesh, read from its raw JSON resource ({"vertices": [x, y, z, ...]}):
 * three floats a vertex; the GL buffer is made on the first draw, on the render thread.
 */
class Mesh(json: JSONObject) {
    val vertices: FloatArray = json.getJSONArray("vertices").let { a ->
        FloatArray(a.length()) { a.getDouble(it).toFloat() }
    }

    var vertexBuffer: FloatBuffer? = null
        private set

    fun initBuffers() {
        vertexBuffer = ByteBuffer.allocateDirect(vertices.size * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer().put(vertices).also { it.position(0) }
    }
}
