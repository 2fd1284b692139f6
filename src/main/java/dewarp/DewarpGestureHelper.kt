// Stands in for the absent app class dewarp.DewarpGestureHelper: turns a drag on a dewarped pane
// into a new look-at direction. Members: those the callers use.
package dewarp

import com.lornelix.player_sdk.model.Mount
import com.lornelix.player_sdk.model.RegionType
import com.lornelix.player_sdk.model.ShaderType
import com.lornelix.player_sdk.model.Vector3
import kotlin.math.cos
import kotlin.math.sin

class DewarpGestureHelper(private val radiansPerUnit: Float = 0.005f) {

    /**
     * Rotates [lookAt] in place: the drag's x turns it about the vertical axis, its y tilts it.
     * A ceiling mount looks the other way, so its horizontal turn is reversed.
     */
    fun applyMove(lookAt: Vector3, regionType: RegionType, mount: Mount, shaderType: ShaderType, distance: Pair<Float, Float>) {
        val yaw = distance.first * radiansPerUnit * if (mount == Mount.CEILING) -1 else 1
        val pitch = distance.second * radiansPerUnit
        val x = lookAt.x * cos(yaw) - lookAt.z * sin(yaw)
        val z = lookAt.x * sin(yaw) + lookAt.z * cos(yaw)
        val y = lookAt.y * cos(pitch) - z * sin(pitch)
        lookAt.z = lookAt.y * sin(pitch) + z * cos(pitch)
        lookAt.x = x
        lookAt.y = y
    }

    companion object {
        val DEFAULT = DewarpGestureHelper()
    }
}
