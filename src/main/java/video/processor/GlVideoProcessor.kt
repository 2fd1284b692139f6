/*
 * Renders the input texture as a full-screen quad with a media3 GlProgram, applying the frame's
 * texture transform. initialize must run on the GL thread before drawFrame, because drawFrame
 * dereferences the program with !!. onSurfaceChanged supplies the viewport size used by each draw.
 */
package video.processor

import androidx.media3.common.util.UnstableApi
import android.content.Context
import android.opengl.GLES20
import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.GlUtil
import androidx.annotation.OptIn
import java.io.IOException

/**
 * A [FrameProcessor] that uses GL to render the input frame using the given texture transform.
 */
@OptIn(markerClass = [UnstableApi::class])
class GlVideoProcessor(context: Context) : FrameProcessor {

    private val context: Context = context.applicationContext
    private var program: GlProgram? = null
    private var width = 0
    private var height = 0

    override fun initialize() {
        try {
            program = GlProgram(context, "video_processor_vertex.glsl", "video_processor_fragment.glsl")
        } catch (e: IOException) {
            // A missing or unreadable shader asset surfaces as an IllegalStateException instead of
            // a checked error.
            throw IllegalStateException(e)
        }

        // Both attributes use four components per vertex, one set per corner of the four-vertex
        // triangle strip drawn below.
        program!!.setBufferAttribute("aFramePosition", GlUtil.getNormalizedCoordinateBounds(), 4)
        program?.setBufferAttribute("aTexCoords", GlUtil.getTextureCoordinateBounds(), 4)

        // Set the texture filtering and wrapping parameters.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        // These calls act on whatever texture is bound to GL_TEXTURE_2D at this point, not on the
        // texture later passed to drawFrame.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT.toFloat())
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    override fun drawFrame(textureId: Int, presentationTimeUs: Long, transformMatrix: FloatArray?) {
        // This first check raises any GL error left by earlier calls before this frame draws.
        GlUtil.checkGlError()
        GLES20.glViewport(0, 0, width, height)

        program!!.use()
        program!!.setSamplerTexIdUniform("uTexSampler0", textureId, 0)
        // Setup the texture transform.
        program!!.setFloatsUniform("uTexTransform", transformMatrix ?: GlUtil.create4x4IdentityMatrix())
        // A null transformMatrix was replaced by the identity above, so the texture is then
        // sampled untransformed.
        program!!.bindAttributesAndUniforms()

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GlUtil.checkGlError()
    }

    override fun release() {
        program?.delete()
    }
}
