package com.lornelix.twowayaudio.signaling.model.request

import com.lornelix.twowayaudio.signaling.model.Payload

/** Who a signalling message is for: the device, its two-way audio type and the role addressed. */
data class Destination(val deviceId: String, val type: String, val role: String)

/** One message sent over the signalling socket. */
data class SignalingRequest(val destination: Destination, val payload: Payload)
