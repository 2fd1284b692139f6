/*
 * Holds one GLSL program and the locations of its uniforms and attributes. init compiles the
 * program and looks up each location. bind calls init on first use, makes the program current,
 * enables the position attribute and uploads the fixed field of view, offset and scale. Pane reads
 * the public handles, so they stay -1 until the first bind.
 */
package com.lornelix.player_sdk.model

import android.opengl.GLES20
import androidx.annotation.OptIn
import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.GlUtil
import androidx.media3.common.util.UnstableApi
import android.graphics.PointF

@OptIn(UnstableApi::class)
class Shader(
    var name: String,
    var mesh: Mesh,
    var fragmentShader: String,
    var vertexShader: String
) {
    var program: GlProgram? = null
    val offset = PointF(0.5f, 0.5f)
    val fov = 180f
    private val scale = PointF(0.5f, 0.5f)
    /**
     * Each location stays -1 until init runs. After that, -1 means the program does not declare
     * that name.
     */
    var modelViewMatrix = -1
    var projectionMatrix = -1
    var textureHandle = -1
    var positionHandle = -1
    var panoFOVHandle = -1
    private var fieldOfViewHandle = -1
    private var scaleHandle = -1
    private var offsetHandle = -1

    @Throws(GlUtil.GlException::class)
    fun init() {
        val gl = GlProgram(vertexShader, fragmentShader)
        program = gl
        modelViewMatrix = gl.getUniformLocation("modelViewMatrix")
        projectionMatrix = gl.getUniformLocation("projectionMatrix")
        textureHandle = gl.getUniformLocation("texture1")
        fieldOfViewHandle = gl.getUniformLocation("fieldofview")
        scaleHandle = gl.getUniformLocation("scale")
        offsetHandle = gl.getUniformLocation("offset")
        positionHandle = gl.getAttributeArrayLocationAndEnable("vPosition")
        panoFOVHandle = gl.getUniformLocation("panoFOV")
    }

    fun bind() {
        if (program == null) {
            init()
        }
        program?.use()
        GLES20.glEnableVertexAttribArray(positionHandle)
        // half the field of view, in radians
        GLES20.glUniform1f(fieldOfViewHandle, fov * 0.5f * 0.0174533f)
        GLES20.glUniform2f(offsetHandle, offset.x, offset.y)
        GLES20.glUniform2f(scaleHandle, scale.x, scale.y)
    }
}
