package com.lornelix.core.network

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Cookies
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.websocket.Annotation
import com.lornelix.core.websocket.WebSocketDeviceResponse
import com.lornelix.core.websocket.WebSocketIOResponse
import com.lornelix.core.websocket.WebSocketLayoutResponse
import com.lornelix.core.websocket.WebSocketRequest
import com.lornelix.core.websocket.WebSocketResponse
import com.lornelix.core.websocket.WebSocketViewportResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.java_websocket.client.WebSocketClient
import org.java_websocket.framing.CloseFrame
import org.java_websocket.handshake.ServerHandshake
import java.net.URI

class WebSocketManager(var activity: Activity,
                       var onWebSocketUpdate: WebSocketListener,
                       val activeAccountId: String
    ) {
    private var subscribedResources: List<String>? = null
    private var subscribedEvents: List<String>? = null
    private lateinit var socket: WebSocketClient
    private var ioIndex: Int = -1
    private var ioEnabled: Boolean = false
    private val gson = Gson()
    private val subscribedDeviceIds = mutableListOf<String>()
    private val requestedDeviceIds = mutableListOf<String>()
    // Set by dispose and cleared by reconnect; a connect that failed is tried again only while clear.
    private var disposed = false

    private val mutex = Mutex()
    companion object {
        private const val TAG = "WebSocketManager"
        const val ENABLED = false
        const val WSS_SCHEME = "wss://"
        const val DEVICE_PATH = ".video-cloud.example/api/v2/Device/"
        const val RETRY_DELAY = 5000L
    }

    init {
        connect()
    }

    interface WebSocketListener {
        fun onConnected() {}
        fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>)
        fun onViewportsUpdated(viewports: List<WebSocketViewportResponse>, webSocketsData: String) {}
        fun onIoTimestamp(devices: String, timestamp: String) {}
        fun onReset(){}
        fun onLayoutsUpdated(layouts: List<WebSocketLayoutResponse>){}
        fun onLayoutsAdded(layouts: List<WebSocketLayoutResponse>){}
        fun onLayoutsRemoved(layouts: List<WebSocketLayoutResponse>){}
        fun onAnnotationsUpdated(motions: List<Annotation>){}
    }

    private fun connect(){
        val url = "${WSS_SCHEME}${SessionManager.user?.brandSubdomain ?: "login"}$DEVICE_PATH$activeAccountId/Events"
        val networkManager = CoreHolder.holder.networkManager
        val cookies = Cookies.getSimplifiedCookiesString()
        val headers = mapOf("Cookie" to cookies)
        socket = object : WebSocketClient(URI(url), headers) {
            override fun onOpen(handshakeData: ServerHandshake) {
                resubscribe()
                activity.runOnUiThread { onWebSocketUpdate.onConnected() }
            }

            override fun onMessage(message: String?) {
                message?.let { handleMessage(message) }
            }

            // A close started by the server triggers reconnect; a close from dispose leaves the
            // socket closed. A connect that never opened (e.g. no network) is not remote either: it
            // is tried again after RETRY_DELAY unless disposed by then. It is the manager's reconnect:
            // the client's own throws on this thread before the close is counted, and a reconnect
            // waiting for that close hangs.
            override fun onClose(code: Int, reason: String, remote: Boolean) {
                subscribedDeviceIds.clear()
                if (remote) this@WebSocketManager.reconnect()
                else if (code == CloseFrame.NEVER_CONNECTED) (activity as? AppCompatActivity)?.lifecycleScope?.launch {
                    delay(RETRY_DELAY)
                    if (!disposed) this@WebSocketManager.reconnect()
                }
            }

            // Errors only reset the sent set; reconnecting is left to the close callback.
            override fun onError(ex: Exception) {
                subscribedDeviceIds.clear()
            }
        }
        socket.connect()
    }

    fun subscribe(deviceIdsRequest: List<String>, resources: List<String>,
                    events: List<String> = emptyList(), isCleared: Boolean = false) {
        // Clearing the sent set forces sendSubscription past its "already subscribed" check, so
        // the same ids are sent again with the new resources or events.
        if(isCleared)subscribedDeviceIds.clear()
        requestedDeviceIds.clear()
        // The literal string "null" is dropped because it can never match a real device id.
        requestedDeviceIds.addAll(deviceIdsRequest.filterNot { it == "null" })
        sendSubscription(resources, events)
    }

    fun subscribeResources(deviceIds: List<String>, resources: List<String>, events: List<String>) =
        subscribe(deviceIds, resources, events)

    fun subscribeDevices(deviceIdsRequest: List<String>) {
        requestedDeviceIds.clear()
        requestedDeviceIds.addAll(deviceIdsRequest.filterNot { it == "null" })
        sendUpdate()
    }

    fun subscribeDevice(deviceID: String, ioIndex: Int, ioEnabled: Boolean = false) {
        requestedDeviceIds.clear()
        requestedDeviceIds.add(deviceID)
        this.ioIndex = ioIndex
        this.ioEnabled = ioEnabled
        sendUpdate(true)
    }

    private fun sendUpdate(isOnDemand: Boolean = false) {
        // While the socket is closed nothing is sent and the sent set stays unchanged; resubscribe
        // sends the request after the next handshake.
        if (!socket.isOpen) return

        // Except for an on-demand IO request, the set is left unchanged when the requested ids match
        // what was last sent, so nothing is resent; on close or error the set is cleared, so after a
        // reconnect the comparison fails and the subscription goes out again.
        if (!isOnDemand && requestedDeviceIds.size == subscribedDeviceIds.size &&
            requestedDeviceIds.containsAll(subscribedDeviceIds)
        ) return

        subscribedDeviceIds.apply {
            clear()
            addAll(requestedDeviceIds)
        }

        // On-demand mode sends only the IO request for the single device set by subscribeDevice
        // and returns, so no layout request is added.
        if(isOnDemand){
            WebSocketRequest().let {
                // Index 0 is the only entry, because subscribeDevice leaves exactly one requested
                // id.
                it.addIO(subscribedDeviceIds[0], ioIndex, ioEnabled)
                socket.send(it.toString())
                return
            }
        }

        WebSocketRequest(*subscribedDeviceIds.toTypedArray()).let {
            it.addLayouts(activeAccountId)
            socket.send(it.toString())
        }
    }

    private fun sendSubscription(rscs: List<String>, events: List<String>) {
        // Resources and events are stored before the open and duplicate checks so resubscribe can
        // replay the latest ones even when this call sends nothing (e.g. before the handshake).
        this.subscribedResources = rscs
        this.subscribedEvents = events
        if (!socket.isOpen) return

        if (requestedDeviceIds.size == subscribedDeviceIds.size &&
            requestedDeviceIds.containsAll(subscribedDeviceIds)) return

        subscribedDeviceIds.apply {
            clear()
            addAll(requestedDeviceIds)
        }

        WebSocketRequest().let {
            it.addEvents(rscs, events, *subscribedDeviceIds.toTypedArray())
            it.addLayouts(activeAccountId)
            socket.send(it.toString())
        }
    }

    fun dispose() {
        if (activity.isDestroyed) return
        disposed = true

        (activity as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main){
            mutex.withLock {
                // The socket is closed only when h0() returns non-null.
                socket.connection?.let {
                    try { socket.close() }
                    catch (e: Exception){ e.printStackTrace() }
                }
            }
        }
    }

    private fun handleMessage(message: String) {

        // attempt to parse message as a WebSocketResponse
        val response: WebSocketResponse
        try {
            response = gson.fromJson(message, WebSocketResponse::class.java)
        } catch (e: Exception) {
            return // don't do anything if we cannot parse as a WebSocketResponse
        }

        val viewports = mutableListOf<WebSocketViewportResponse>()

        // check if the message contains an IO event
        val regex = Regex("\"IO[IAH][0-3]\"")
        if (regex.containsMatchIn(message)) {
            // find cannot return null here because containsMatchIn just succeeded; the quotes are
            // stripped, so "IOA2" becomes IOA2.
            val ioIdx = regex.find(message)!!.value.replace("\"", "")
            // attempt to parse message as a WebSocketIOResponse
            val ioResponse: WebSocketIOResponse
            try {
                ioResponse = gson.fromJson(message, WebSocketIOResponse::class.java)
            } catch (e: Exception) {
                return // don't do anything if we cannot parse as a WebSocketIOResponse
            }
            // get the first response object
            activity.runOnUiThread {
                // first() throws if the data or event map is empty, which would end message
                // handling on this thread.
                onWebSocketUpdate.onIoTimestamp(ioIdx, ioResponse.data.values.first().event.values.first().timestamp)
            }
        }


        // Only entries carrying czts settings with dewarp composites produce viewports; each
        // composite becomes one viewport tied to the device id from czts.
        response.data.forEach { (dv, or) ->
            if(or.event?.czts == null) return@forEach



            val av = or.event?.czts?.settings?.active_settings?.dewarpComposites?.composites ?: return@forEach

            val mount = or.event?.czts?.settings?.active_settings?.dewarpConfig?.mount

            av.forEach { vpData ->
                viewports.add(
                    WebSocketViewportResponse(
                        id = vpData.id,
                        name = vpData.name,
                        cameraId = or.event!!.czts!!.id,
                        panes = vpData.panes.toTypedArray(),
                        composite = vpData,
                        mount = mount
                    )
                )
            }
        }

        val devices: List<WebSocketDeviceResponse> =
            response.data

                //filter out invalid data from socket
                .filter { (_, or) ->
                    or.event != null
                            || or.status != null
                            || or.pre != null
                            || or.event?.czts?.settings?.user_settings?.settings?.activeApplication?.eenIvi?.features != null
                            || or.event?.czts?.settings?.user_settings?.settings?.outputState != null
                            || or.event?.annt != null
                }

                //get data that we want to use
                .map{ (dv, or) ->
                    WebSocketDeviceResponse(
                        id = dv,
                        status = or.status,
                        pre = or.pre,
                        analytics = or.event?.czts?.settings?.user_settings?.settings?.activeApplication?.eenIvi?.features,
                        annotation = or.event?.annt,
                        settings = or.event?.czts?.settings,
                    )
                }

        val responses =  response.data.values.mapNotNull { responseData ->
            responseData.event?.aeel
        }.map { response ->
            response.initValues(gson)
        }
        val newlySharedLayout = response.data.values.mapNotNull { responseData ->
            responseData.event?.aeed
        }.filter {
            !it.id.isNullOrBlank()
        }

        val removedSharedLayout = response.data.values.mapNotNull { responseData ->
            responseData.event?.aeec
        }.filter {
            !it.id.isNullOrBlank()
        }

        // keep only layouts whose id has the UUID shape
        val uuidRegex = Regex("[A-z0-9]+-[A-z0-9]+-[A-z0-9]+-[A-z0-9]+-[A-z0-9]+")
        val layouts = responses.filter { response ->
            if (!response.id.isNullOrBlank()) {
                val result = uuidRegex.matches(response.id!!)
                result
            } else
                false
        }

        val annts = response.data.values.mapNotNull { responseData ->
            responseData.event?.annt
        }

        // Annotations are always delivered, even when the list is empty, unlike devices and
        // layouts, which are skipped when empty.
        this.activity.runOnUiThread {
            onWebSocketUpdate.onAnnotationsUpdated(annts)
        }
        if (devices.isNotEmpty()) {
            activity.runOnUiThread {
                onWebSocketUpdate.onDevicesUpdated(devices)
            }
        }

        if (layouts.isNotEmpty()) {
            activity.runOnUiThread {
                onWebSocketUpdate.onLayoutsUpdated(layouts)
            }
        }
        if(newlySharedLayout.isNotEmpty()){
            activity.runOnUiThread {
                onWebSocketUpdate.onLayoutsAdded(newlySharedLayout)
            }
        }

        if(removedSharedLayout.isNotEmpty()){
            activity.runOnUiThread {
                onWebSocketUpdate.onLayoutsRemoved(removedSharedLayout)
            }
        }

        val wsData = message

        // Viewports are always delivered with the raw message, even when the list is empty.
        activity.runOnUiThread {
            onWebSocketUpdate.onViewportsUpdated(viewports, wsData)
        }
    }

    /**
     * Called once the handshake completes: a stored resource list means the last call was
     * subscribe(), so the full event subscription is rebuilt; otherwise the device update is
     * resent, in on-demand IO form when an IO index was set.
     */
    private fun resubscribe(){
        subscribedResources?.let {
            // subscribedEvents is always assigned together with subscribedResources in
            // sendSubscription, so it is non-null whenever subscribedResources is.
            sendSubscription(it, subscribedEvents!!)
        } ?: sendUpdate(ioIndex != -1)
    }

    /**
     * Does nothing once the activity is destroyed; an activity that is not an AppCompatActivity
     * has no lifecycleScope, so no reconnect happens. The socket's reconnect waits until the old
     * connection has closed, and a close asked for while it still connects is ignored until it
     * ends, so it runs off the main thread.
     */
    fun reconnect() {
        if (activity.isDestroyed) return
        disposed = false

        (activity as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.IO){
            mutex.withLock {
                // Reopening is skipped if the socket is already open; exceptions are logged and
                // swallowed, so a failed attempt leaves the socket closed.
                if (!socket.isOpen) {
                    try {
                        socket.reconnect()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
