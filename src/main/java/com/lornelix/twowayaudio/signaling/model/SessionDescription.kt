/*
 * Pairs a type string with an sdp string; both default to null.
 */
package com.lornelix.twowayaudio.signaling.model

data class SessionDescription(
    val type: String? = null,
    val sdp: String? = null
)
