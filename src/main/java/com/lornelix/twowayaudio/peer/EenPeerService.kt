/*
 * Runs the local side of a WebRTC audio call and exposes the two things signaling must send to the
 * remote peer: the local offer SDP as a StateFlow and gathered ICE candidates as a SharedFlow.
 * connect builds the peer connection, attaches a microphone audio track and then creates an offer.
 * When the offer succeeds, it is published and applied as the local description. The remote answer
 * comes back through setRemoteDescription. disconnect cancels in-flight candidate emissions and
 * closes the connection.
 */
package com.lornelix.twowayaudio.peer

import android.content.Context
import com.lornelix.twowayaudio.signaling.model.IceCandidate
import com.lornelix.twowayaudio.signaling.model.IceServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription

class EenPeerService(context: Context) : PeerService {

    /**
     * Empty until an offer succeeds, so collectors should ignore the initial empty string.
     */
    private val localSdp = MutableStateFlow("")
    override var sdpStateFlow: StateFlow<String> = localSdp

    /**
     * Has no replay or buffer, so a candidate emitted while nobody collects is dropped, and emit
     * waits for active collectors.
     */
    private val iceCandidates = MutableSharedFlow<IceCandidate>()
    override val iceCandidateFlow: SharedFlow<IceCandidate> = iceCandidates

    /**
     * Holds every candidate-emission coroutine so that disconnect can cancel them.
     */
    private val pendingJobs = mutableListOf<Job>()
    /**
     * WebRTC requires initialize to run before any factory is built; the let only sequences the
     * two steps and discards initialize's result.
     */
    private val peerConnectionFactory: PeerConnectionFactory =
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions
                .builder(context)
                .createInitializationOptions(),
        ).let {
            PeerConnectionFactory
                .builder()
                .setOptions(PeerConnectionFactory.Options())
                .createPeerConnectionFactory()
        }

    /**
     * Created once per service and shared by every track that addAudioTrack creates.
     */
    private val audioSource = peerConnectionFactory.createAudioSource(AUDIO_SOURCE_CONSTRAINTS)
    private var peerConnection: PeerConnection? = null

    /**
     * The order matters: addAudioTrack and createOffer both act on peerConnection, so if it is not
     * created first, those calls do nothing through the null-safe access.
     */
    override fun connect(iceServers: List<IceServer>) {
        createPeerConnection(iceServers)
        addAudioTrack()
        createOffer()
    }

    /**
     * The SDP is always treated as an ANSWER because this side always sends the offer; success or
     * failure is only logged.
     */
    override fun setRemoteDescription(sdp: String) {
        peerConnection?.setRemoteDescription(
            object : PeerConnectionOffer() {},
            SessionDescription(
                SessionDescription.Type.ANSWER,
                sdp,
            ),
        )
    }

    override fun disconnect() {
        // Cancelling first stops queued candidates from being emitted for a connection that is
        // being torn down.
        pendingJobs.forEach { it.cancel() }
        peerConnection?.close()
    }

    private fun addAudioTrack() {
        peerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID, audioSource).apply {
            setEnabled(true)
            // The track is added only if the peer connection already exists.
            peerConnection?.addTrack(this, listOf(STREAM_ID))
        }
    }

    private fun createPeerConnection(iceServers: List<IceServer>) {
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers.toRtcIceServers()).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            // Gathering continues after the initial gathering pass, so onIceCandidate can keep
            // firing for the life of the connection.
            continualGatheringPolicy =
                PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        }

        peerConnection = peerConnectionFactory.createPeerConnection(
            rtcConfig,
            object : PeerConnectionObserver() {
                override fun onIceCandidate(candidate: org.webrtc.IceCandidate?) {
                    // Calling super keeps the base class's debug log of each candidate.
                    super.onIceCandidate(candidate)
                    pendingJobs.add(
                        CoroutineScope(Dispatchers.Default).launch {
                            if (candidate != null) {
                                iceCandidates.emit(candidate.toIceCandidate())
                            }
                        },
                    )
                }
            },
        )
    }

    private fun createOffer() {
        peerConnection?.createOffer(
            object : PeerConnectionOffer() {
                override fun onCreateSuccess(desc: SessionDescription?) {
                    super.onCreateSuccess(desc)
                    // The SDP is published before setLocalDescription is called, so signaling may
                    // see it before WebRTC has applied it; a null description publishes an empty
                    // string.
                    localSdp.value = desc?.description ?: ""
                    peerConnection?.setLocalDescription(object : PeerConnectionOffer() {}, desc)
                }
            },
            OFFER_CONSTRAINTS,
        )
    }

    private fun org.webrtc.IceCandidate.toIceCandidate(): IceCandidate = IceCandidate(
        candidate = this.sdp,
        sdpMLineIndex = this.sdpMLineIndex,
        sdpMid = this.sdpMid,
    )

    /**
     * Credentials are set only when they are present, so a server without a username or credential
     * gets no auth fields.
     */
    private fun List<IceServer>.toRtcIceServers(): List<PeerConnection.IceServer> = this.map { iceServer ->
        val builder = PeerConnection.IceServer.builder(iceServer.url)
        iceServer.username?.let { builder.setUsername(it) }
        iceServer.credential?.let { builder.setPassword(it) }
        builder.createIceServer()
    }

    private companion object {
        const val AUDIO_TRACK_ID = "audio0"
        const val STREAM_ID = "stream"

        val OFFER_CONSTRAINTS = MediaConstraints().apply {
            // Asks the offer to include receiving remote audio, so the call is two-way and not
            // send-only.
            this.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        }

        val AUDIO_SOURCE_CONSTRAINTS = MediaConstraints().apply {
            optional.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
        }
    }
}
