package com.lornelix.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lornelix.core.R
import com.lornelix.player_sdk.EENMediaPlayer
import com.otaliastudios.zoom.ZoomLayout

/**
 * Binding of the historical video screen (R.layout.activity_live_video): the zoomable player, the top bar with
 * back, camera name and time, the playback buttons, the snapshot button and the camera's output icons.
 * The rewind/forward buttons and the overlay are optional (a layout may leave them out).
 */
class ActivityLiveVideoBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val zoomLayout: ZoomLayout = rootView.findViewById(R.id.zoom_layout)
    val player: EENMediaPlayer = rootView.findViewById(R.id.player)
    val actionBar: View = rootView.findViewById(R.id.action_bar)
    val btnBack: ImageView = rootView.findViewById(R.id.btn_back)
    val cameraName: TextView = rootView.findViewById(R.id.camera_name)
    val cameraTimestamp: TextView = rootView.findViewById(R.id.camera_timestamp)
    val overlayView: View? = rootView.findViewById(R.id.overlay_view)
    val btnRewind: ImageView? = rootView.findViewById(R.id.btn_rewind)
    val btnPlayPause: ImageView = rootView.findViewById(R.id.btn_play_pause)
    val btnForward: ImageView? = rootView.findViewById(R.id.btn_forward)
    val ivSnapShot: ImageView = rootView.findViewById(R.id.iv_snap_shot)
    val ioHolder: LinearLayout = rootView.findViewById(R.id.io_holder)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityLiveVideoBinding(inflater.inflate(R.layout.activity_live_video, null, false) as FrameLayout)
    }
}
