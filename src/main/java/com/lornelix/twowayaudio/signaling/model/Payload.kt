/*
 * Wraps an event name and a request id around an optional EventData, all defaulting to null.
 */
package com.lornelix.twowayaudio.signaling.model

data class Payload(
    val eventName: String? = null,
    val requestId: String? = null,
    val eventData: EventData? = null
)
