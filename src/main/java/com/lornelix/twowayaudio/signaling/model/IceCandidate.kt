/*
 * Holds a candidate string, an sdpMLineIndex and an sdpMid, each defaulting to null.
 */
package com.lornelix.twowayaudio.signaling.model

data class IceCandidate(
    val candidate: String? = null,
    val sdpMLineIndex: Int? = null,
    val sdpMid: String? = null
)
