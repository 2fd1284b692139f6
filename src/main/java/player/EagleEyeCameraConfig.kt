/*
 * Holds camera settings for a media item: off by default, ceiling mount, and a start viewport from
 * CustomViewports.createFisheye().
 */
package player

import com.lornelix.player_sdk.model.CustomViewports
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mount

data class EagleEyeCameraConfig(
    val enabled: Boolean = false,
    val mount: Mount = Mount.CEILING,
    val startViewport: DataViewport? = CustomViewports.createFisheye()
)
