package com.lornelix.twowayaudio.peer

import com.lornelix.twowayaudio.signaling.model.IceCandidate
import com.lornelix.twowayaudio.signaling.model.IceServer
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** The WebRTC side of a two-way audio session: the local offer, its ICE candidates and the remote answer. */
interface PeerService {
    /** The local SDP offer; empty until one is created. */
    val sdpStateFlow: StateFlow<String>
    val iceCandidateFlow: SharedFlow<IceCandidate>

    fun connect(iceServers: List<IceServer>)
    fun setRemoteDescription(sdp: String)
    fun disconnect()
}
