package video.processor

/** One GL pass over a decoded video frame (an external OES texture), on the GL thread. */
interface FrameProcessor {
    fun initialize()

    fun onSurfaceChanged(width: Int, height: Int)

    fun drawFrame(textureId: Int, presentationTimeUs: Long, transformMatrix: FloatArray?)

    fun release()
}
