/*
 * Connects to a signaling server over a WebSocket and publishes its progress through read-only
 * StateFlows. connect() must run first, because it creates the lateinit socket that every send
 * uses. The request methods serialize SignalingRequest objects to JSON with Gson and send them.
 * Incoming text is parsed in SignalingSocket.onMessage and routed by handleResponse, which sets
 * the authorization, session, SDP, ICE-server and error flows. connectingFlow is raised by
 * requests and lowered when a session is created, when an error arrives, or on disconnect. reset
 * returns every flow to its initial value but leaves the socket open.
 */
package app.signaling

import audio.TwoWayAudioMediaType
import audio.TwoWayAudioType
import android.util.Log
import com.lornelix.twowayaudio.signaling.model.EventData
import com.lornelix.twowayaudio.signaling.model.IceCandidate
import com.lornelix.twowayaudio.signaling.model.IceServer
import com.lornelix.twowayaudio.signaling.model.Payload
import com.lornelix.twowayaudio.signaling.model.SessionDescription
import com.lornelix.twowayaudio.signaling.model.SignalingError
import com.lornelix.twowayaudio.signaling.model.request.Destination
import com.lornelix.twowayaudio.signaling.model.request.SignalingRequest
import com.lornelix.twowayaudio.signaling.model.response.SignalingResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import signaling.SignalingClient
import java.net.URI
import java.util.UUID

/**
 * headers are passed to the WebSocket handshake. deviceId is used both in each Destination and as
 * targetdeviceId in createSession.
 */
internal class SignalingService(
    private val serverUri: URI,
    private val deviceId: String,
    private val twoWayAudioType: TwoWayAudioType,
    private val twoWayAudioMediaType: TwoWayAudioMediaType,
    private val headers: Map<String, String> = emptyMap(),
) : SignalingClient {
    /**
     * Each private MutableStateFlow backs the public StateFlow beside it, so only this class can
     * write the values.
     */
    private val _connectingFlow = MutableStateFlow(false)
    override val connectingFlow: StateFlow<Boolean> = _connectingFlow
    private val _error = MutableStateFlow<SignalingError?>(null)
    override val error: StateFlow<SignalingError?> = _error
    private val _authorizedFlow = MutableStateFlow(false)
    override val authorizedFlow: StateFlow<Boolean> = _authorizedFlow
    private val _sessionCreatedFlow = MutableStateFlow(false)
    override val sessionCreatedFlow: StateFlow<Boolean> = _sessionCreatedFlow
    private val _iceServersFlow = MutableStateFlow<List<IceServer>>(emptyList())
    override val iceServersFlow: StateFlow<List<IceServer>> = _iceServersFlow
    private val _sdpFlow = MutableStateFlow("")
    override val sdpFlow: StateFlow<String> = _sdpFlow

    /**
     * Calling any send method before connect() throws UninitializedPropertyAccessException,
     * because this property is still unset.
     */
    private lateinit var webSocketClient: WebSocketClient
    /**
     * With HTML escaping disabled, characters such as '<', '>' and '=' in SDP text are written
     * literally instead of as unicode escapes.
     */
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * It is declared inner so the callbacks can write the outer flows and use the shared gson
     * instance.
     */
    inner class SignalingSocket : WebSocketClient(serverUri, headers) {
        override fun onError(e: Exception?) {
            Log.e(TAG, "onError: $e")
            // Every socket exception maps to the same Network error, whatever its type.
            _error.value = SignalingError.Network
            e?.printStackTrace()
            e?.cause?.let { Log.e(TAG, "Exception cause: ", it) }
        }

        // This only logs, so all flows keep their last values after a close.
        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            Log.d(TAG, "onClose code=$code; remote=$remote; reason=$reason")
        }

        override fun onOpen(handshake: ServerHandshake?) {
            Log.d(TAG, "onOpen: handshake=$handshake")
            socket.setKeepAlive(true)
        }

        override fun onMessage(message: String?) {
            Log.d(TAG, "onMessage: $message")
            val response = gson.fromJson(message, SignalingResponse::class.java)
            handleResponse(response)
        }

        override fun send(message: String?) {
            Log.d(TAG, "send: $message")
            // While the connection is not open, the message is dropped without any error reaching
            // the caller.
            if (connection.isOpen()) {
                super.send(message)
            }
        }
    }

    override fun connect() {
        _connectingFlow.value = true
        // Each call creates a new client and does not close the previous one. Call disconnect
        // first if a socket already exists.
        webSocketClient = SignalingSocket()
        webSocketClient.connect()
    }

    override fun requestIceServers() {
        _connectingFlow.value = true

        // The requestId is a fresh UUID for each call, but responses are matched only by
        // eventName, never by requestId.
        val request = SignalingRequest(
            destination = Destination(deviceId, twoWayAudioType.value, "service"),
            payload = Payload(
                eventName = "getIceServers",
                requestId = UUID.randomUUID().toString()
            )
        )

        webSocketClient.send(gson.toJson(request))
    }

    override fun disconnect() {
        // This check lets disconnect be called before connect without throwing.
        if (this::webSocketClient.isInitialized) {
            webSocketClient.close()
        }
        _connectingFlow.value = false
    }

    /**
     * Only the flows are cleared here. The socket stays as it is, so pair this with disconnect to
     * fully tear down.
     */
    override fun reset() {
        _connectingFlow.value = false
        _error.value = null
        _sdpFlow.value = ""
        _iceServersFlow.value = emptyList()
        _authorizedFlow.value = false
        _sessionCreatedFlow.value = false
    }

    override fun sendIceCandidate(iceCandidate: IceCandidate) {
        // Each candidate goes out in its own message, as a one-element list with code 0.
        val request = SignalingRequest(
            destination = Destination(deviceId, twoWayAudioType.value, "service"),
            payload = Payload(
                eventName = "iceCandidates",
                eventData = EventData(iceCandidates = listOf(iceCandidate), code = 0)
            )
        )

        webSocketClient.send(gson.toJson(request))
    }

    override fun createSession(sessionDescription: String) {
        _connectingFlow.value = true

        // The local SDP is always sent with the type "offer".
        val request = SignalingRequest(
            destination = Destination(deviceId, twoWayAudioType.value, "service"),
            payload = Payload(
                eventName = "createSession",
                eventData = EventData(
                    code = 0,
                    sessionDescription = SessionDescription("offer", sessionDescription),
                    targetdeviceId = deviceId,
                    sessionType = twoWayAudioMediaType.value
                )
            )
        )

        webSocketClient.send(gson.toJson(request))
    }

    private fun handleResponse(response: SignalingResponse) {
        val payload = response.payload

        // A null payload or an unlisted eventName leaves every flow unchanged.
        when (payload?.eventName) {
            "authorized",
            "authourized" -> _authorizedFlow.value = true
            "sessionCreated" -> {
                _sessionCreatedFlow.value = true
                // A missing SDP becomes "", which is the same as the flow's initial value.
                _sdpFlow.value = payload?.eventData?.sessionDescription?.sdp ?: ""
                _connectingFlow.value = false
            }
            "iceServers" -> {
                val iceServers = payload?.eventData?.iceServers ?: emptyList()
                _iceServersFlow.value = iceServers
            }
            "error" -> {
                // Errors that arrive after a session exists are ignored, so error and
                // connectingFlow keep their current values.
                if (_sessionCreatedFlow.value) return
                _error.value = null
                _error.value = toSignalingError(payload?.eventData?.message)
                _connectingFlow.value = false
            }
        }
    }

    /**
     * The match is case-sensitive. For example, "device busy" gives DeviceBusy, while "Busy", null
     * or any other text gives Internal.
     */
    private fun toSignalingError(string: String?): SignalingError = when {
        string?.contains("busy") == true -> SignalingError.DeviceBusy
        else -> SignalingError.Internal
    }

    companion object {
        private const val TAG = "SignalingService"
    }
}
