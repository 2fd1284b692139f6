package player

import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mount

/**
 * How the player dewarps a fisheye stream: whether it does, the camera's mount and the viewport it
 * opens on (null: the whole fisheye image).
 */
data class DewarpViewConfig(
    val enabled: Boolean = false,
    val mount: Mount = Mount.CEILING,
    val startViewport: DataViewport? = null,
)
