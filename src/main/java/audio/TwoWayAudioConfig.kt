package audio

import java.net.URI

/**
 * One talk-back session: the camera feed's WebRTC signalling [url], its [deviceId], the user's
 * [authKey] (sent as the auth_key cookie) and how the feed carries audio.
 */
data class TwoWayAudioConfig(
    val url: URI,
    val deviceId: String,
    val authKey: String,
    val twoWayAudioType: TwoWayAudioType,
    val mediaType: TwoWayAudioMediaType = TwoWayAudioMediaType.Audio,
)

/** The media of a signalling session ("sessionType"): talk-back sends audio only. */
enum class TwoWayAudioMediaType(val value: String) { Audio("audio") }
