package com.lornelix.twowayaudio.signaling.model.response

import com.lornelix.twowayaudio.signaling.model.Payload

/** One message received over the signalling socket; its payload's eventName says what happened. */
data class SignalingResponse(val payload: Payload? = null)
