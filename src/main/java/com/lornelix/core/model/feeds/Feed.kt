package com.lornelix.core.model.feeds

import android.os.Parcelable
import audio.TwoWayAudioType
import serialization.JsonFieldNameAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Parcelable data class whose nullable fields hold JSON values under the annotated keys; the raw
 * media type and local RTSP URL stay private and are read through the getters below.
 */
@Parcelize
data class Feed(
    @JsonFieldNameAnnotation("id")
    val id: String? = null,

    @JsonFieldNameAnnotation("type")
    val type: String? = null,

    @JsonFieldNameAnnotation("deviceId")
    val deviceId: String? = null,

    @JsonFieldNameAnnotation("mediaType")
    private val _mediaType: String? = null,

    @JsonFieldNameAnnotation("multipartUrl")
    val multipartUrl: String? = null,

    @JsonFieldNameAnnotation("localRtspUrl")
    private val _localRtspUrl: String? = null,

    @JsonFieldNameAnnotation("rtspsUrl")
    val rtspsUrl: String? = null,

    @JsonFieldNameAnnotation("webRtcUrl")
    val webRtcUrl: String? = null
) : Parcelable {

    /**
     * Each constant carries the API string for one kind of URL a feed can expose.
     */
    enum class Include(val apiValue: String) {
        MULTI_PART("multipartUrl"),
        LOCAL_RTSP("localRtspUrl"),
        RTSPS("rtspsUrl"),
        WEB_RTC("webrtcUrl");
    }

    /**
     * Only the two duplex entries carry a two-way audio type; VIDEO leaves it null.
     */
    enum class MediaType(val apiValue: String, val twoWayAudioType: TwoWayAudioType? = null) {
        FULL_DUPLEX("fullDuplex", TwoWayAudioType.FullDuplex),
        HALF_DUPLEX("halfDuplex", TwoWayAudioType.HalfDuplex),
        VIDEO("video");

        companion object {
            /**
             * Exact, case-sensitive match over entries, so null or an unknown string such as
             * "FullDuplex" yields null instead of throwing.
             */
            fun valueOfApiValue(apiValue: String?): MediaType? = entries.firstOrNull { it.apiValue == apiValue }
        }
    }

    /**
     * The type field itself stays a raw string and is not converted to this enum here.
     */
    enum class Type(val apiValue: String) {
        MAIN("main"),
        PREVIEW("preview");
    }

    // Replaces every encoded "@" ("%40") in the raw URL with "_"
    val localRtspUrl: String?
        get() = _localRtspUrl?.replace("%40", "_")

    /**
     * Recomputed on every read from the stored raw string, so an unrecognised value gives null.
     */
    val mediaType: MediaType?
        get() = MediaType.valueOfApiValue(_mediaType)
}
