/*
 * Turns one DataPane into a rectangle on the screen with its own camera, and draws a mesh into
 * that rectangle. The constructor builds the matrices and the pixel viewport once, from the screen
 * size. bind(shader) rebuilds the matrices from the current fov and lookAt, so data changes show
 * on the next frame, and then uploads them. The shader's program must already be current, because
 * glUniform writes to the active program. draw(shader) comes after bind and only sets the viewport
 * and the position attribute, then issues the draw call.
 */
package com.lornelix.player_sdk.model

import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.GLU
import android.opengl.Matrix
import androidx.annotation.OptIn
import android.util.Log
import androidx.media3.common.util.UnstableApi

class Pane(val data: DataPane, private val screenW: Float, private val screenH: Float) {
    var viewport: Viewport = Viewport(0f, 0f, 0f, 0f)
    private var bounds: RectF? = null
    private var viewMatrix = FloatArray(16)
    private var projectionMatrix = FloatArray(16)
    private var viewProjectionMatrix = FloatArray(16)

    init {
        bind()
        invalidate(screenW, screenH)
    }

    /**
     * The panoFOV handle is -1 when the program has no such uniform, so that upload is skipped.
     * Otherwise the fov goes in radians: fov 90 is sent as about 1.5708.
     */
    fun bind(shader: Shader) {
        bind()
        GLES20.glUniformMatrix4fv(shader.modelViewMatrix, 1, false, viewMatrix, 0)
        GLES20.glUniformMatrix4fv(shader.projectionMatrix, 1, false, projectionMatrix, 0)
        if (shader.panoFOVHandle != -1) {
            GLES20.glUniform1f(shader.panoFOVHandle, Math.toRadians(data.fov.toDouble()).toFloat())
        }
    }

    private fun bind() {
        // Panorama panes use a fixed orthographic -1..1 box and keep the lookAt x and y signs.
        // Other panes use a perspective from data.fov and the screen aspect, and negate x and y.
        // Both kinds negate z.
        if (data.shaderName.equals(ShaderType.PANORAMA.name, ignoreCase = true)) {
            Matrix.orthoM(projectionMatrix, 0, -1f, 1f, -1f, 1f, 0.1f, 10000f)
            Matrix.setIdentityM(viewMatrix, 0)
            Matrix.setLookAtM(viewMatrix, 0, data.lookAt.x, data.lookAt.y, -data.lookAt.z, 0f, 0f, 0f, 0f, 1f, 0f)
        } else {
            Matrix.perspectiveM(projectionMatrix, 0, data.fov, screenW / screenH, 0.1f, 10000f)
            Matrix.setIdentityM(viewMatrix, 0)
            Matrix.setLookAtM(viewMatrix, 0, -data.lookAt.x, -data.lookAt.y, -data.lookAt.z, 0f, 0f, 0f, 0f, 1f, 0f)
        }
        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0)
    }

    @OptIn(UnstableApi::class)
    private fun checkGlError() {
        var error: Int
        var lastError = 0
        // Reads glGetError until the queue is empty and logs each error. It then throws for the
        // last one, so no older error is left for a later check.
        while (GLES20.glGetError().also { error = it } != GLES20.GL_NO_ERROR) {
            Log.e("PANE", "glError " + GLU.gluErrorString(error))
            lastError = error
        }
        if (lastError != 0) {
            throw RuntimeException("glError " + GLU.gluErrorString(lastError))
        }
    }

    /**
     * bounds stays in top-left screen coordinates. For example, with screenHeight 1000, y 100 and
     * h 300, the viewport's y is 1000 - 100 - 300 = 600.
     */
    private fun invalidate(screenWidth: Float, screenHeight: Float) {
        val x = data.getX(screenWidth)
        val y = data.getY(screenHeight)
        val w = data.getWidth(screenWidth)
        val h = data.getHeight(screenHeight)
        bounds = RectF(x, y, x + w, y + h)
        // GL viewport origin is the bottom-left corner
        viewport = Viewport(x, screenHeight - y - h, w, h)
    }

    @OptIn(UnstableApi::class)
    fun draw(shader: Shader) {
        // The mesh's vertex buffer is created on the first draw that finds it null.
        if (shader.mesh.vertexBuffer == null) {
            shader.mesh.initBuffers()
        }
        GLES20.glViewport(viewport.x.toInt(), viewport.y.toInt(), viewport.w.toInt(), viewport.h.toInt())
        // The stride of 12 bytes is three 4-byte floats for each vertex.
        GLES20.glVertexAttribPointer(shader.positionHandle, 3, GLES20.GL_FLOAT, false, 12, shader.mesh.vertexBuffer)
        // The vertex count is the float count divided by 3: 36 floats give 12 vertices, or 4
        // triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, shader.mesh.vertices.size / 3)
        checkGlError()
    }

    /**
     * A pixel rectangle in GL coordinates, with the origin at the bottom left, that draw passes to
     * glViewport.
     */
    inner class Viewport(
        var x: Float,
        var y: Float,
        var w: Float,
        var h: Float
    ) {
    }
}
