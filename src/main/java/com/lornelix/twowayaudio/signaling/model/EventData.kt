/*
 * Immutable value type that Payload nests as its eventData; every field is nullable and defaults
 * to null, so callers set only the fields an event uses.
 */
package com.lornelix.twowayaudio.signaling.model

import com.lornelix.twowayaudio.signaling.model.response.Detail

/**
 * Unlike the other fields, clientId is typed Any? and accepts a value of any type.
 */
data class EventData(
    val context: String? = null,
    val detail: Detail? = null,
    val message: String? = null,
    val status: String? = null,
    val iceServers: List<IceServer>? = null,
    val iceCandidates: List<IceCandidate>? = null,
    val ttl: Int? = null,
    val sessionId: Int? = null,
    val sessionDescription: SessionDescription? = null,
    val clientId: Any? = null,
    val deviceId: String? = null,
    val mediaType: String? = null,
    val code: Int? = null,
    val targetdeviceId: String? = null,
    val sessionType: String? = null
)
