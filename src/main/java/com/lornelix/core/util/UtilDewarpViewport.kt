/*
 * Turns touch drags and pinches on a view into camera changes for the dewarp panes held by
 * UtilDewarp. Until the view's first global layout has supplied its size, update and updateFov do
 * nothing. A drag starts when update records the touched pane and position. Later update calls
 * turn the movement into offsets, read that pane's look-at vector, convert it to an angle and
 * radius, shift both according to the mount, and write the rebuilt vector back. stopDrag clears
 * the drag state, so the next update starts a fresh drag.
 */
package com.lornelix.core.util

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.exoplayer2.util.Log
import javax.vecmath.Vector3f
import kotlin.math.cos
import kotlin.math.sin

/**
 * Class that holds state/trigger UI changes about dewarping
 * using touch
 */
class UtilDewarpViewport(var view: View) {
    private val TAG = "UtilDewarpViewport"

    enum class Type {SINGLE, DOUBLE, QUAD}
    enum class Mount {FLOOR, CEILING, WALL}
    enum class Shader {PANORAMA, SPHERE}

    /**
     * Stays false until the layout listener has captured the view size, because getRegion needs
     * width and height.
     */
    var enabled = false
    /**
     * Pointer id the current drag follows; a different id ends the drag rather than moving it.
     */
    var pointer = 0
    var type: Type = Type.QUAD
    var mount: Mount = Mount.CEILING
    var shader: Shader = Shader.SPHERE
    var width = 0f
    var height = 0f
    /**
     * Position of the previous move event; a null here means no drag is running, so the next
     * update only picks the region.
     */
    var lastX: Float? = null
    var lastY: Float? = null
    /**
     * Pane index from getRegion, chosen at drag start and passed to UtilDewarp's look-at calls.
     */
    var region: Int? = null
    var compositeId: String
    /**
     * Scratch vectors reused on every move event and overwritten each time.
     */
    var correction: Vector3f = Vector3f()
    var normalized: Vector3f = Vector3f()
    var denormalized: Vector3f = Vector3f()

    init {
        // The listener removes itself on its first call, so the size is captured once and later
        // resizes do not update it.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                width = view.width.toFloat()
                height = view.height.toFloat()
                enabled = true
            }
        })
        compositeId = UtilDewarp.compositeId

        // Any pane count other than 4, 2 or 1 keeps the default QUAD and only logs.
        when (UtilDewarp.panesSize) {
            4 -> type = Type.QUAD
            2 -> type = Type.DOUBLE
            1 -> type = Type.SINGLE
            else -> Log.e(TAG, "Not found panes on current dewarpConfig")
        }
        Log.i(TAG, "Type $type")

        // valueOf throws IllegalArgumentException unless the uppercased mount string is exactly
        // FLOOR, CEILING or WALL.
        mount = Mount.valueOf(UtilDewarp.getMount().uppercase())
        Log.i(TAG, "Mount $mount")
    }

    fun update(x: Float, y: Float, pointer: Int) {
        if (!enabled) return
        // A new pointer ends the drag and becomes current, but this event is consumed without
        // starting a new drag.
        if (this.pointer != pointer) {
            stopDrag()
            this.pointer = pointer
            return
        }
        if (lastX == null || lastY == null) {
            region = getRegion(width, height, x, y)
            lastX = x
            lastY = y
            return
        }
        // The offset is 0.4 of the movement, e.g. x going from 100 to 110 gives xOffset -4, so
        // updateVector receives +4.
        val xOffset: Float = 0.4f * ((lastX?.minus(x)) ?: 0f)
        val yOffset: Float = 0.4f * ((lastY?.minus(y)) ?: 0f)
        lastX = x
        lastY = y
        updateVector(-xOffset, -yOffset)
    }

    /**
     * Ends any drag, so finger positions from the pinch cannot cause a jump on the next update.
     */
    fun updateFov(x: Float, y: Float, scale: Float) {
        if (!enabled) return
        val r = getRegion(width, height, x, y)
        UtilDewarp.setFov(r, scale)
        stopDrag()
    }

    /**
     * Moves the look-at vector of the dragged region by the given offset
     */
    private fun updateVector(offsetX: Float, offsetY: Float) {
        val lookAt = UtilDewarp.getLookAt(region)

        if (lookAt != null) {
            // Scales the vector so its y becomes -1, leaving x and z as planar coordinates of the
            // look-at point.
            denormalize(lookAt.x, lookAt.y, lookAt.z, denormalized)
            val r = 0.001f
            val y = -1 * denormalized.x
            // A z of 0 is nudged to 0.001 so x/cos(angle) stays finite; for example (x=-1, z=1)
            // gives angle atan2(1,1)=π/4 and radius |1/cos(π/4)|≈1.414.
            val x = if (denormalized.z == 0f) denormalized.z + r else denormalized.z
            val angle = Math.atan2(y.toDouble(), x.toDouble()).toFloat()
            val radius = Math.abs(x.toDouble() / Math.cos(angle.toDouble())).toFloat()
            var oy: Float = offsetY
            // On a wall-mounted double layout, the vertical offset becomes minus the absolute
            // horizontal offset, so horizontal drags in either direction move the same way
            // vertically.
            if (type == Type.DOUBLE) {
                if (mount == Mount.WALL) {
                    oy = -1 * Math.abs(offsetX)
                }
            }
            calcOffset(offsetX, oy, angle, radius, lookAt)
            return
        } else {
            stopDrag()
        }
    }

    /**
     * Wall mounts convert the angle and radius to planar dx and dy, add the offsets scaled by 0.01
     * with correction signs, and convert back. Other mounts change the radius with vertical drag
     * (fixed at 0.4 for PANORAMA) and rotate the angle with horizontal drag.
     */
    private fun calcOffset(
        xOffset: Float,
        yOffset: Float,
        angle: Float,
        startRadius: Float,
        lookAt: Vector3f
    ) {
        var radius = startRadius
        var angle = angle
        correction(mount, correction)
        if (mount == Mount.WALL) {
            var dx: Float = Math.sin(angle.toDouble()).toFloat() * radius
            dx += xOffset * 0.01f * correction.x
            var dy: Float = Math.cos(angle.toDouble()).toFloat() * radius
            dy += yOffset * 0.01f * correction.y
            // A dy of 0 is nudged so that dividing by cos(angle) stays finite.
            dy = if (dy == 0f) dy + 0.01f else dy
            angle = Math.atan2(dx.toDouble(), dy.toDouble()).toFloat()
            radius = Math.abs(dy.toDouble() / Math.cos(angle.toDouble())).toFloat()
            radius = if (radius < MIN_RADIUS) MIN_RADIUS else if (radius > MAX_RADIUS) MAX_RADIUS else radius
        } else {
            if (shader == Shader.PANORAMA) {
                radius = 0.4f
            } else {
                radius += correction.y * (yOffset * 0.01f)
            }
            radius = if (radius < MIN_RADIUS) MIN_RADIUS else if (radius > MAX_RADIUS) MAX_RADIUS else radius
            // The rotation factor grows with the starting radius: 0.7 at radius 0 and 1.4 at
            // radius 1.999, so points far from the centre turn faster.
            val f = (startRadius / (MAX_RADIUS - MIN_RADIUS) + 1) * 0.7f
            angle += f * correction.x * xOffset * 0.01f
        }

        // Rebuilds the vector with y fixed at -1, matching the form denormalize produces, with x
        // and z scaled by the radius.
        val x = -1 * (sin(angle)).toFloat()
        val y = -1f
        val z = (cos(angle)).toFloat()

        // Divides each component by x²+y²+z²; denormalize rescales y to -1 on the next move, so
        // only the ratios carry over.
        normalize(radius * x, y, radius * z, normalized)
        lookAt.x = normalized.x
        lookAt.y = normalized.y
        lookAt.z = normalized.z

        UtilDewarp.setLookAt(lookAt.x, lookAt.y, lookAt.z, region)
    }

    fun stopDrag() {
        lastX = null
        lastY = null
        region = null
    }

    /**
     * Quadrants are 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right, and points exactly
     * on a midline fall right or bottom. SINGLE always maps to 0, and DOUBLE maps the top half to
     * 0 and the bottom half to 1.
     */
    private fun getRegion(w: Float, h: Float, x: Float, y: Float): Int {
        var region = -1

        if (x < w / 2) {
            if (y < h / 2) {
                region = 0
            } else {
                region = 2
            }
        } else {
            if (y < h / 2) {
                region = 1
            } else {
                region = 3
            }
        }

        if (type == Type.SINGLE) {
            region = 0
        } else if (type == Type.DOUBLE) {
            region = if (region > 1) 1 else 0
        }

        return region
    }

    private fun normalize(x: Float, y: Float, z: Float, normalized: Vector3f) {
        val mag = x * x + y * y + z * z
        normalized.x = x / mag
        normalized.y = y / mag
        normalized.z = z / mag
    }

    private fun denormalize(x: Float, y: Float, z: Float, denormalized: Vector3f) {
        val parity = -1 / y
        denormalized.x = x * parity
        denormalized.y = y * parity
        denormalized.z = z * parity
    }

    /**
     * Resets all signs to 1, then CEILING flips the horizontal sign and FLOOR or WALL flips the
     * vertical one.
     */
    private fun correction(mount: Mount, correction: Vector3f) {
        correction.x = 1f
        correction.y = 1f
        correction.z = 1f
        when (mount) {
            Mount.CEILING -> correction.x = -1f
            Mount.FLOOR -> correction.y = -1f
            Mount.WALL -> correction.y = -1f
        }
    }

    companion object {
        private val MIN_RADIUS = 0.001f
        private val MAX_RADIUS = 2.0f
        private val MIN_FOV = 30.0f
        private val MAX_FOV = 120.0f

        /**
         * Divides the field of view by the pinch scale and clamps it to 30..120; for example 90 at
         * scale 2 gives 45, and at scale 0.5 gives 180, clamped to 120.
         */
        fun scaleFov(fieldOfView: Double, scale: Float): Double {
            val fov = fieldOfView / scale
            return when {
                fov > MAX_FOV -> MAX_FOV.toDouble()
                fov < MIN_FOV -> MIN_FOV.toDouble()
                else -> fov
            }
        }
    }
}
