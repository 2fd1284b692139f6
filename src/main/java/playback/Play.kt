// Stands in for the absent app function playback.play: opens a video URL in the device's player.
package playback

import android.content.Context
import android.content.Intent
import android.net.Uri
import media.MediaSource

fun MediaSource.play(context: Context) = when (this) {
    is MediaSource.Url -> context.startActivity(
        Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
