package com.lornelix.twowayaudio.signaling.model.response

/** The detail of a signalling event that reports an error: its code and message. */
data class Detail(val code: String? = null, val message: String? = null)
