/*
 * Wraps EGL14 for one render thread. initialize opens the display and creates a GLES 2 context.
 * For each frame, makeCurrent creates and binds a window surface for a SurfaceTexture; after
 * drawing, that surface goes to releaseSurface. The size queries read the surface's current width
 * and height, and release tears down the context and display after the surfaces are released.
 */
package com.lornelix.player_sdk.model

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

/**
 * The render thread's EGL state (GLES 2): display, context and config; one window surface per
 * TextureView is made current for a frame and released after it.
 */
class EGLCore private constructor(
    val display: EGLDisplay,
    private val context: EGLContext,
    private val config: EGLConfig,
) {
    /** Makes a window surface for [surfaceTexture] current on this thread and returns it. */
    fun makeCurrent(surfaceTexture: SurfaceTexture): EGLSurface {
        // Each call creates a new surface owned by the caller, who must hand it to releaseSurface.
        val surface = EGL14.eglCreateWindowSurface(display, config, surfaceTexture, intArrayOf(EGL14.EGL_NONE), 0)
        check(surface != EGL14.EGL_NO_SURFACE) { "eglCreateWindowSurface failed" }
        check(EGL14.eglMakeCurrent(display, surface, surface, context)) { "eglMakeCurrent failed" }
        return surface
    }

    fun releaseSurface(surface: EGLSurface) {
        // EGL defers destroying a surface that is still current, so unbinding first lets
        // eglDestroySurface free it at once. The context stays current.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, context)
        EGL14.eglDestroySurface(display, surface)
    }

    fun getSurfaceWidth(surface: EGLSurface): Int = query(surface, EGL14.EGL_WIDTH)

    fun getSurfaceHeight(surface: EGLSurface): Int = query(surface, EGL14.EGL_HEIGHT)

    private fun query(surface: EGLSurface, what: Int): Int {
        val value = IntArray(1)
        EGL14.eglQuerySurface(display, surface, what, value, 0)
        // If the query fails, the array keeps its initial 0, so the width or height reads as 0.
        return value[0]
    }

    fun release() {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroyContext(display, context)
        EGL14.eglTerminate(display)
    }

    companion object {
        /** Opens the default display with an RGBA8888 GLES 2 config and context; throws when EGL fails. */
        fun initialize(): EGLCore {
            val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            check(display != EGL14.EGL_NO_DISPLAY) { "no EGL display" }
            val version = IntArray(2)
            // The major version is written to index 0 and the minor to index 1, for example 1 and
            // 4.
            check(EGL14.eglInitialize(display, version, 0, version, 1)) { "eglInitialize failed" }
            val attributes = intArrayOf(
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            // At most one matching config is requested; a count of 0 means no RGBA8888 GLES 2
            // config exists.
            check(EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) && count[0] > 0) {
                "no EGL config"
            }
            val config = configs[0]!!
            val context = EGL14.eglCreateContext(
                display, config, EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
            )
            check(context != EGL14.EGL_NO_CONTEXT) { "eglCreateContext failed" }
            return EGLCore(display, context, config)
        }
    }
}
