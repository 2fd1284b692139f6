package signaling

import com.lornelix.twowayaudio.signaling.model.IceCandidate
import com.lornelix.twowayaudio.signaling.model.IceServer
import com.lornelix.twowayaudio.signaling.model.SignalingError
import kotlinx.coroutines.flow.StateFlow

/** The signalling side of a two-way audio session: its socket, the handshake's steps and their state. */
interface SignalingClient {
    val connectingFlow: StateFlow<Boolean>
    val error: StateFlow<SignalingError?>
    val authorizedFlow: StateFlow<Boolean>
    val sessionCreatedFlow: StateFlow<Boolean>
    val iceServersFlow: StateFlow<List<IceServer>>
    /** The remote SDP answer; empty until a session is created. */
    val sdpFlow: StateFlow<String>

    fun connect()
    fun requestIceServers()
    fun disconnect()
    fun reset()
    fun sendIceCandidate(iceCandidate: IceCandidate)
    fun createSession(sessionDescription: String)
}
