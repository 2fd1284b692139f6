/*
 * Stands in for the WebRTC library (org.webrtc), whose native library cannot load here: only the
 * members the two-way audio peer calls. A peer connection keeps its tracks, descriptions and remote
 * candidates; createOffer writes an SDP offer with one audio section per added track; no media flows.
 */
package org.webrtc

import android.content.Context

class MediaConstraints {
    class KeyValuePair(val key: String, val value: String)

    val mandatory = mutableListOf<KeyValuePair>()
    val optional = mutableListOf<KeyValuePair>()
}

class SessionDescription(@JvmField val type: Type, @JvmField val description: String) {
    enum class Type { OFFER, PRANSWER, ANSWER }
}

class IceCandidate(@JvmField val sdpMid: String?, @JvmField val sdpMLineIndex: Int, @JvmField val sdp: String?)

interface SdpObserver {
    fun onCreateSuccess(desc: SessionDescription?)
    fun onSetSuccess()
    fun onCreateFailure(error: String?)
    fun onSetFailure(error: String?)
}

open class MediaStreamTrack(private val id: String) {
    /**
     * New tracks start disabled here, whereas in the library a new track is enabled.
     */
    var enabled = false
        private set

    fun id() = id

    fun setEnabled(enable: Boolean): Boolean {
        enabled = enable
        return true
    }
}

class AudioTrack(id: String, val source: AudioSource) : MediaStreamTrack(id)

class AudioSource(val constraints: MediaConstraints)

class MediaStream(val id: String) {
    @JvmField val audioTracks = mutableListOf<AudioTrack>()
}

class DataChannel {
    enum class State { CONNECTING, OPEN, CLOSING, CLOSED }

    /**
     * This is always CLOSED in this stub.
     */
    fun state() = State.CLOSED
}

class RtpReceiver

class PeerConnection internal constructor(val configuration: RTCConfiguration, private val observer: Observer) {
    enum class SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
    enum class IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    enum class IceGatheringState { NEW, GATHERING, COMPLETE }
    enum class SdpSemantics { PLAN_B, UNIFIED_PLAN }
    enum class ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    interface Observer {
        fun onSignalingChange(state: SignalingState?)
        fun onIceConnectionChange(state: IceConnectionState?)
        fun onIceConnectionReceivingChange(receiving: Boolean)
        fun onIceGatheringChange(state: IceGatheringState?)
        fun onIceCandidate(candidate: IceCandidate?)
        fun onIceCandidatesRemoved(candidates: Array<out IceCandidate?>?)
        fun onAddStream(stream: MediaStream?)
        fun onRemoveStream(stream: MediaStream?)
        fun onDataChannel(channel: DataChannel?)
        fun onRenegotiationNeeded()
        fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?)
    }

    class IceServer(val urls: List<String>, val username: String, val password: String) {
        class Builder(private val urls: List<String>) {
            private var username = ""
            private var password = ""
            fun setUsername(value: String) = apply { username = value }
            fun setPassword(value: String) = apply { password = value }
            fun createIceServer() = IceServer(urls, username, password)
        }

        companion object {
            @JvmStatic fun builder(url: String?) = Builder(listOfNotNull(url))
        }
    }

    class RTCConfiguration(@JvmField val iceServers: List<IceServer>) {
        @JvmField var sdpSemantics = SdpSemantics.PLAN_B
        @JvmField var continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE
    }

    private val tracks = mutableListOf<Pair<MediaStreamTrack, List<String>>>()
    val remoteCandidates = mutableListOf<IceCandidate>()
    var localDescription: SessionDescription? = null
        private set
    var remoteDescription: SessionDescription? = null
        private set
    var signalingState = SignalingState.STABLE
        private set

    /**
     * The library returns an RtpSender rather than a boolean.
     */
    fun addTrack(track: MediaStreamTrack, streamIds: List<String>): Boolean {
        if (signalingState == SignalingState.CLOSED) return false
        tracks += track to streamIds
        observer.onRenegotiationNeeded()
        return true
    }

    fun addIceCandidate(candidate: IceCandidate?): Boolean {
        if (candidate == null || remoteDescription == null) return false
        remoteCandidates += candidate
        return true
    }

    /** An offer with one audio section per added track, in the order they were added. */
    fun createOffer(observer: SdpObserver, constraints: MediaConstraints) {
        // The library creates the offer asynchronously and reports it on its own thread. Here the
        // observer is called before this returns, and the SDP lacks the ICE credentials and DTLS
        // fingerprint that a real offer carries.
        if (signalingState == SignalingState.CLOSED) return observer.onCreateFailure("closed")
        val sdp = StringBuilder("v=0\r\no=- ${System.nanoTime()} 2 IN IP4 0.0.0.0\r\ns=-\r\nt=0 0\r\n")
        tracks.forEachIndexed { mid, (track, streams) ->
            sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:$mid\r\n")
                .append(if (track.enabled) "a=sendrecv\r\n" else "a=recvonly\r\n")
                .append("a=msid:${streams.firstOrNull() ?: "-"} ${track.id()}\r\na=rtpmap:111 opus/48000/2\r\n")
        }
        observer.onCreateSuccess(SessionDescription(SessionDescription.Type.OFFER, sdp.toString()))
    }

    fun setLocalDescription(observer: SdpObserver, desc: SessionDescription?) = setDescription(observer, desc) {
        localDescription = it
        // Any local description, an answer included, leads to HAVE_LOCAL_OFFER here, where the
        // library returns to STABLE on a local answer. No ICE candidates are gathered or reported.
        setSignalingState(SignalingState.HAVE_LOCAL_OFFER)
    }

    fun setRemoteDescription(observer: SdpObserver, desc: SessionDescription?) = setDescription(observer, desc) {
        if (localDescription == null && it.type == SessionDescription.Type.ANSWER) return@setDescription "no local offer"
        remoteDescription = it
        // Any accepted remote description, an offer included, leads to STABLE here, where the
        // library moves to HAVE_REMOTE_OFFER on a remote offer.
        setSignalingState(SignalingState.STABLE)
    }

    private fun setDescription(observer: SdpObserver, desc: SessionDescription?, set: (SessionDescription) -> Any?) {
        val failure = when {
            signalingState == SignalingState.CLOSED -> "closed"
            desc == null -> "no description"
            else -> set(desc) as? String
        }
        if (failure == null) observer.onSetSuccess() else observer.onSetFailure(failure)
    }

    private fun setSignalingState(state: SignalingState) {
        signalingState = state
        observer.onSignalingChange(state)
    }

    fun close() {
        if (signalingState != SignalingState.CLOSED) setSignalingState(SignalingState.CLOSED)
    }
}

class PeerConnectionFactory private constructor(val options: Options?) {
    class Options

    class InitializationOptions(val context: Context) {
        class Builder(private val context: Context) {
            fun createInitializationOptions() = InitializationOptions(context)
        }

        companion object {
            @JvmStatic fun builder(context: Context) = Builder(context.applicationContext ?: context)
        }
    }

    class Builder {
        private var options: Options? = null
        fun setOptions(options: Options) = apply { this.options = options }
        fun createPeerConnectionFactory(): PeerConnectionFactory {
            check(initialized) { "PeerConnectionFactory.initialize was not called" }
            return PeerConnectionFactory(options)
        }
    }

    fun createAudioSource(constraints: MediaConstraints) = AudioSource(constraints)

    fun createAudioTrack(id: String, source: AudioSource) = AudioTrack(id, source)

    fun createPeerConnection(configuration: PeerConnection.RTCConfiguration, observer: PeerConnection.Observer): PeerConnection? =
        PeerConnection(configuration, observer)

    companion object {
        @Volatile private var initialized = false

        @JvmStatic fun initialize(options: InitializationOptions) {
            initialized = true
        }

        @JvmStatic fun builder() = Builder()
    }
}
