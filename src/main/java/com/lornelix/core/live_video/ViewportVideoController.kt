package com.lornelix.core.live_video

import com.lornelix.core.live_video.view.HistoricalVideoActivity
import com.lornelix.eensdk.android.model.EENMediaItem
import player.MediaItem

/**
 * The viewport (virtual PTZ) mode of the historical video screen: on when the activity is started with
 * the "isViewportEnabled" extra; then the player looks around the picture by touch.
 */
class ViewportVideoController(private val activity: HistoricalVideoActivity) {

    val isViewportEnabled: Boolean = activity.intent.getBooleanExtra("isViewportEnabled", false)

    fun createMediaItem(builder: EENMediaItem.Builder, authToken: String?): MediaItem =
        builder.setAuthToken(authToken).build()

    /** Turns the player's look-around (vPTZ) mode on or off as the viewport mode says. */
    fun initLookingAround() {
        activity.binding.player.applyVptzMode(isViewportEnabled)
    }
}
