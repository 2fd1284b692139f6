package viewmodel

import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl

/** State of the video screen (ui/video/VideoActivity) that outlives its activity: the player's buffering. */
class VideoViewModel : ViewModel() {
    /** The buffering of each player the screen builds (Media3's default buffer sizes). */
    val playerConfiguration: LoadControl = DefaultLoadControl()
}
