/*
 * Draws a texture onto a quad that fills the view, using a shader program built in initialize. The
 * vertex, texture-coordinate and index data live in direct, native-order buffers built once at
 * construction. resize stores the view size and sets the projection; draw combines it with a
 * camera view, binds the texture and issues one indexed draw of two triangles. initialize must run
 * before draw, because draw uses the attribute and uniform locations it records.
 */
package app.gl

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import androidx.annotation.OptIn
import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.UnstableApi
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

/**
 * A standard OpenGL image processor that renders a 2D flat texture to a quad covering the view.
 * Used when no dewarp viewport data is set.
 */
@OptIn(markerClass = [UnstableApi::class])
internal class TextureRenderer(context: Context) : BitmapGlView.FrameCallback {
    private val context = context.applicationContext
    private var shaderProgram: GlProgram? = null
    private var screenWidth = 0
    private var screenHeight = 0

    // Model-View-Projection matrices
    private val mvpMatrix: FloatArray = FloatArray(16)
    private val projectionMatrix: FloatArray = FloatArray(16)

    // Shader attribute and uniform locations
    private var positionLocation = -1
    private var texCoordLocation = -1
    private var textureLocation = -1
    private var mvpMatrixLocation = -1

    // Vertex Coordinate Data (Quad)
    private val vertexCoords = floatArrayOf(
        -1.0f,  1.0f,
        -1.0f, -1.0f,
        1.0f, -1.0f,
        1.0f,  1.0f
    )
    /**
     * Two triangles share the diagonal from vertex 0 to vertex 2: (top-left, bottom-left,
     * bottom-right) and (top-left, bottom-right, top-right).
     */
    private val drawOrder = shortArrayOf(0, 1, 2, 0, 2, 3)
    private val vertexBuffer: FloatBuffer = ByteBuffer.allocateDirect(vertexCoords.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply {
            put(vertexCoords)
            // put leaves the position at the end of the buffer; rewinding to 0 lets GL read the
            // coordinates from the first one.
            position(0)
        }

    // Texture coordinates, one pair per vertex
    private val texCoords = floatArrayOf(
        0.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 0.0f,
        1.0f, 1.0f
    )
    private val texCoordBuffer: FloatBuffer = ByteBuffer.allocateDirect(texCoords.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply {
            put(texCoords)
            position(0)
        }

    private val drawOrderBuffer: ShortBuffer = ByteBuffer.allocateDirect(drawOrder.size * 2)
        .order(ByteOrder.nativeOrder())
        .asShortBuffer()
        .apply {
            put(drawOrder)
            position(0)
        }

    override fun initialize() {
        // GlProgram reads both shader files by name from the app's assets; the four locations stay
        // -1 until this runs.
        shaderProgram = GlProgram(
            context,
            "normal_vert.vert",
            "normal_frag.frag"
        ).also {
            positionLocation = it.getAttributeArrayLocationAndEnable("a_Position")
            texCoordLocation = it.getAttributeArrayLocationAndEnable("a_TexCoord")
            textureLocation = it.getUniformLocation("u_Texture")
            mvpMatrixLocation = it.getUniformLocation("uVPMatrix")
        }
    }

    /**
     * The frustum spans -1..1 at near distance 3, and the camera in draw sits 3 units from the
     * quad at z 0, so the quad's corners land exactly on the view edges. Width and height only set
     * the GL viewport, so the image stretches to the view's aspect ratio.
     */
    override fun resize(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height

        // Fixed frustum, independent of the view size
        Matrix.frustumM(projectionMatrix, 0, -1f, 1f, -1f, 1f, 3.0f, 7.0f)
    }

    override fun draw(textureId: Int, transformMatrix: FloatArray) {
        GLES20.glViewport(0, 0, screenWidth, screenHeight)

        // Set the camera position (lookAt at positive Z towards origin)
        Matrix.setLookAtM(transformMatrix, 0, 0.0f, 0.0f, 3.0f, 0.0f, 0f, 0f, 0f, 1.0f, 0.0f)
        // setLookAtM above overwrites the caller's transformMatrix with the camera view, which
        // then becomes the right-hand factor of projection × view.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, transformMatrix, 0)

        shaderProgram?.use()

        // Texture uniform bindings
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // The sampler reads texture unit 0, so it sees the texture bound above only while unit 0
        // is the active unit.
        GLES20.glUniform1i(textureLocation, 0)
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)

        // Each attribute takes 2 floats per vertex, read from the start of its direct buffer.
        GLES20.glVertexAttribPointer(
            positionLocation, COORDS_PER_VERTEX,
            GLES20.GL_FLOAT, false,
            VERTEX_STRIDE, vertexBuffer
        )

        GLES20.glVertexAttribPointer(
            texCoordLocation, COORDS_PER_VERTEX,
            GLES20.GL_FLOAT, false,
            VERTEX_STRIDE, texCoordBuffer
        )

        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glEnableVertexAttribArray(texCoordLocation)

        // Six indices draw the four vertices as two triangles.
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES, drawOrder.size,
            GLES20.GL_UNSIGNED_SHORT, drawOrderBuffer
        )

        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(texCoordLocation)
    }

    override fun release() {
        shaderProgram?.delete()
    }

    companion object {
        private const val COORDS_PER_VERTEX = 2
        /**
         * 2 floats of 4 bytes each give 8 bytes per vertex.
         */
        private const val VERTEX_STRIDE = COORDS_PER_VERTEX * 4 // bytes
    }
}
