// Stands in for the absent app class media.MediaSource: where a video to play comes from.
package media

sealed class MediaSource {
    data class Url(val url: String) : MediaSource()
}
