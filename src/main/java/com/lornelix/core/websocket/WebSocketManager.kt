package com.lornelix.core.websocket

import android.app.Activity
import com.lornelix.core.network_manager.WebSocketsOkHttpClientFactory
import com.google.gson.Gson
import com.rabtman.wsmanager.WsManager

// Get informed on device status
class WebSocketManager(
    var activity: Activity,
    var onWebSocketUpdate: OnWebSocketUpdate,
    val activeAccountId: String
) {

    companion object {
        const val LOG_ENABLED = false
        const val TAG = "WebSocketManager"

        const val WEB_SOCKET_URL = "wss://login.camera-cloud.example/api/v2/Device/"
    }

    internal val gson = Gson()

    private val wsManager: WsManager

    private val wsStatusListener = WebSocketStatusListener(this)

    internal var currentRequest = mutableListOf<String>()
    private var nextRequest = mutableListOf<String>()

    init {
        //Building WebSocket client
        val okHttpClient = WebSocketsOkHttpClientFactory(60000).builder.build()
        // For example, an account id of "abc" gives ".../Device/abc/Events".
        val wsUrl = "$WEB_SOCKET_URL$activeAccountId/Events"
        wsManager = WsManager.Builder(activity)
            .wsUrl(wsUrl)
            .needReconnect(true)
            .client(okHttpClient)
            .build()
        wsManager.setWsStatusListener(wsStatusListener)
        wsManager.startConnect()
    }

    fun setDevices(deviceIdsRequest: List<String>) {
        nextRequest.clear()
        // The literal text "null" is dropped and duplicates removed, so the size comparison in
        // send works on distinct ids.
        nextRequest.addAll(deviceIdsRequest.filter { it != "null" }.distinct())
        send()
    }

    internal var outputCount: Int = -1
    private var isTest = false

    /**
     * Replaces any device list with this single device, so currentRequest[0] in send is this id.
     */
    fun setDeviceForIO(deviceID: String, count: Int, test: Boolean = false) {
        nextRequest.clear()
        nextRequest.add(deviceID)
        // outputCount stays set after this call, so a later reconnect resends the IO request
        // instead of the device list.
        outputCount = count
        isTest = test
        send(true)
    }

    fun dispose() {
        wsManager.stopConnect()
    }

    fun reconnect() {
        wsManager.startConnect()
    }

    internal fun send(
        outputsRequired: Boolean = false
    ) {
        // Sends only while connected and, except for an IO request, only when the requested id set
        // differs from the last one sent, so repeating the same ids is a no-op. The size check plus
        // containsAll treats an equal set in a different order as unchanged.
        if (wsManager.isWsConnected &&
            (outputsRequired || nextRequest.size != currentRequest.size || !nextRequest.containsAll(currentRequest))
        ) {
            // currentRequest is replaced before sending, so a later device list with the same ids
            // is skipped until onFailure clears it.
            currentRequest.clear()
            currentRequest.addAll(nextRequest)
            if (outputsRequired) {
                val request = WebSocketRequest()
                request.addIO(currentRequest[0], outputCount, isTest)
                wsManager.sendMessage(request.toString())

                onWebSocketUpdate.onWebSocketConnected()
            } else {
                val request = WebSocketRequest(*currentRequest.toTypedArray())

                request.addLayouts(activeAccountId)
                wsManager.sendMessage(request.toString())
            }
        }
    }

    interface OnWebSocketUpdate {
        fun onWebSocketUpdated(devices: List<WebSocketDeviceResponse>)
        fun onWebSocketLayoutsUpdated(layouts: List<WebSocketLayoutResponse>) {}
        fun onWebSocketLayoutsDeleted(layouts: List<WebSocketLayoutResponse>) {}
        fun onWebSocketLayoutsCreated(layouts: List<WebSocketLayoutResponse>) {}

        fun onWebSocketViewportsUpdated(
            viewports: List<WebSocketViewportResponse>,
            webSocketsData: String
        ) {
        }

        fun onWebSocketMotionUpdated(motions: List<Annotation>) {}

        fun onWebSocketIOResponse(devices: String, timestamp: String) {}
        fun onWebSocketConnected() {}
    }
}
