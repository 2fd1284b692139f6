/*
 * Builds a per-device websocket subscription request keyed by device or account ID and serializes
 * it to JSON with one shared Gson instance. Each add method writes a single map entry and replaces
 * any earlier entry under the same key.
 */
package com.lornelix.core.websocket

import serialization.JsonFieldNameAnnotation
import com.google.gson.Gson

class WebSocketRequest(
    // deviceId -> requested resources and events
    @JsonFieldNameAnnotation("cameras")
    var devices: MutableMap<String, WebSocketDeviceRequest> = mutableMapOf()
) {

    /**
     * Each ID gets a WebSocketDeviceRequest built from its default arguments, and a repeated ID
     * still ends up as one entry.
     */
    constructor(vararg devices: String) : this() {
        devices.forEach {
            this.devices[it] = WebSocketDeviceRequest()
        }
    }

    fun addEvents(
        resources: List<String>,
        events: List<String>,
        vararg devices: String
    ) {
        devices.forEach {
            this.devices[it] = WebSocketDeviceRequest(
                resources = resources,
                events = events,
            )
        }
    }

    fun addIO(deviceID: String, inputs: Int, all: Boolean = false) {
        val events = mutableListOf<String>()
        if (all) {
            events.add("IOI".plus(inputs))
            events.add("IOA".plus(inputs))
        } else {
            // For inputs = 2 this yields IOI0, IOA0, IOI1, IOA1, and zero or negative inputs leave
            // the list empty; with all = true only IOI and IOA suffixed by the count itself are
            // added.
            for (i in 0 until inputs) {
                events.add("IOI".plus(i))
                events.add("IOA".plus(i))
            }
        }
        devices[deviceID] = WebSocketDeviceRequest(listOf("event"), events)
    }

    fun addLayouts(accountId: String) {
        devices[accountId] = WebSocketDeviceRequest(listOf("event"), listOf("AEEC", "AEED", "AEEL"))
    }

    override fun toString(): String {
        return gson.toJson(this)
    }

    companion object {
        private val gson = Gson()
    }
}
