/*
 * Subscribes to one device's IO events and passes each newer event to a callback as an active flag
 * and a pin digit. connect must run first to build the WebSocketManager and subscribe; disconnect
 * and reconnect just forward to it and do nothing before then.
 */
package com.lornelix.core.ui.history_browser.live

import android.app.Activity
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.websocket.WebSocketDeviceResponse
import time.Clock
import org.joda.time.format.DateTimeFormat

/**
 * Manages the WebSocketManager for IO events and handles relaying the current input state.
 */
class IOController : WebSocketManager.WebSocketListener {
    private var webSocketManager: WebSocketManager? = null
    private var inputActiveCallback: ((Boolean, Int) -> Unit)? = null
    private var ioPorts: List<IOPort>? = null
    private val timestampFormatter = DateTimeFormat.forPattern("yyyyMMddHHmmss.SSS").withZoneUTC()
    /**
     * Events whose time is not strictly after this one are dropped, which filters out duplicate
     * and out-of-order deliveries.
     */
    private var lastTimestamp = Clock.now()

    override fun onIoTimestamp(devices: String, timestamp: String) {
        val ts = timestampFormatter.parseDateTime(timestamp)
        if (ts.isAfter(lastTimestamp)) {
            lastTimestamp = ts
            val digit = parseDigit(devices) ?: return

            inputActiveCallback?.invoke(hasActiveMarker(devices), digit)
        }
    }

    /**
     * Reads the fourth character as a digit, so "xxA3" gives 3 and, with the check below, an
     * active flag of true; input that is shorter or not a digit gives null and the event is
     * dropped.
     */
    fun parseDigit(devices: String?) = devices?.getOrNull(3)?.digitToIntOrNull()
    fun hasActiveMarker(devices: String?) = devices != null && devices.length >= 3 && devices[2] == 'A'

    override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
        // not used
    }

    override fun onReset() {
        // not used
    }

    fun connect(
        activity: Activity,
        deviceId: String?,
        ioPorts: List<IOPort>,
        inputActiveCallback: (activeIndex: Boolean, pinNumber: Int) -> Unit
    ) {
        val accountId = SessionManager.user?.activeAccountId ?: ""
        webSocketManager = WebSocketManager(activity, this, accountId)
        // Without a device id nothing is subscribed and the callback is not stored, so no events
        // arrive.
        if (deviceId != null) {
            this.inputActiveCallback = inputActiveCallback
            webSocketManager?.subscribeDevice(deviceId, ioPorts.size)
        }
        this.ioPorts = ioPorts
    }

    fun disconnect() {
        webSocketManager?.dispose()
    }

    fun reconnect() {
        webSocketManager?.reconnect()
    }
}
