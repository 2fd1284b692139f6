/*
 * Groups optional talkdown media type, WebRTC URL and identifiers, all defaulting to null.
 */
package com.lornelix.core.model.speaker

data class TalkdownInfo(
    val mediaType: String? = null,
    val webRtcUrl: String? = null,
    val type: String? = null,
    val id: String? = null,
    val deviceId: String? = null,
)
