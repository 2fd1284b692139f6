package player

import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mount
import com.lornelix.player_sdk.model.Vector3

interface PtzControls {

    fun setViewport(viewport: DataViewport)

    fun setMount(mount: Mount)

    /** The region index selects which view or stream the position applies to. */
    fun moveLookAt(regionId: Int, lookAt: Vector3)

    var vptzEnabled: Boolean

    fun zoom(regionId: Int, fov: Float)

    /** Pan and tilt are given as a Float pair and are interpreted against the given mount. */
    fun moveToPanTilt(regionId: Int, distance: Pair<Float, Float>, mount: Mount)

    /** Null is a valid state distinct from false. */
    var glSurfaceVisible: Boolean?
}
