/*
 * Drives one two-way audio session by wiring a signaling client and a peer service together
 * through flow collectors. After start launches the collectors and connects, authorization
 * triggers an ICE server request and the received servers connect the peer. The peer's local SDP
 * then creates a signaling session, SDP answers are applied back to the peer, and local ICE
 * candidates are forwarded to signaling. Signaling flows also move the public state between
 * Loading, Connected and error statuses, and a created session starts microphone level polling
 * into audioLevel. Each launched job is kept in activeJobs so stop and destroy can cancel them
 * together before tearing down both services and the recorder.
 */
package com.lornelix.twowayaudio

import audio.AudioLevelRecorder
import audio.DefaultAudioLevelRecorder
import audio.TwoWayAudioConfig
import com.lornelix.twowayaudio.model.ErrorReason
import com.lornelix.twowayaudio.model.StatusDetail
import com.lornelix.twowayaudio.model.TwoWayAudioState
import android.content.Context
import signaling.SignalingClient
import app.signaling.SignalingService
import com.lornelix.twowayaudio.peer.EenPeerService
import com.lornelix.twowayaudio.peer.PeerService
import com.lornelix.twowayaudio.signaling.model.SignalingError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Coordinates signaling ([SignalingService]) and WebRTC ([PeerService]) for two-way audio.
 *
 * Exposes [state] (including Status for errors) and [audioLevel]. [setStartingState], [start] and [destroy] control the lifecycle.
 */
class TwoWayAudioClient(
    config: TwoWayAudioConfig,
    context: Context
) {

    private val _state = MutableStateFlow<TwoWayAudioState>(TwoWayAudioState.Idle)
    val state: StateFlow<TwoWayAudioState> = _state

    /**
     * Created with no replay or buffer, so levels emitted while nobody collects are dropped, and
     * emit suspends until the current collectors have taken each value.
     */
    private val _audioLevel = MutableSharedFlow<Double>()
    val audioLevel: SharedFlow<Double> = _audioLevel

    /**
     * The auth key is sent as a cookie header on the signaling connection.
     */
    private val webRtcClient: SignalingClient = SignalingService(
        config.url,
        config.deviceId,
        config.twoWayAudioType,
        config.mediaType,
        mapOf("Cookie" to "auth_key=${config.authKey}")
    )
    private val peerService: PeerService = EenPeerService(context)

    private val audioLevelRecorder: AudioLevelRecorder = DefaultAudioLevelRecorder(0)

    /**
     * Shared by the top-level collectors and the pollers they launch; it is cleared only by stop
     * and destroy.
     */
    private val activeJobs = mutableListOf<Job>()

    companion object {
        // Together with MAX_LOADING_CHECKS this sets the timeout window: 20 checks at 1000 ms
        // means about 20 seconds of connecting before Timeout is reported.
        const val LOADING_CHECK_INTERVAL_MS = 1000L
        // A 100 ms period yields about ten level values per second.
        const val AUDIO_LEVEL_POLL_MS = 100L
        const val MAX_LOADING_CHECKS = 20
    }

    fun setStartingState() {
        _state.value = TwoWayAudioState.Status(StatusDetail.Starting)
    }

    /**
     * The collectors are launched before connect, so state and handshake handling are set up when
     * signaling starts emitting.
     */
    fun start() {
        initStateHandling()
        initObservers()
        webRtcClient.connect()
    }

    /**
     * Runs the same teardown as stop, then publishes the Stopped status.
     */
    fun destroy() {
        activeJobs.forEach { it.cancel() }
        activeJobs.clear()
        webRtcClient.disconnect()
        webRtcClient.reset()
        peerService.disconnect()
        audioLevelRecorder.stop()
        _state.value = TwoWayAudioState.Status(StatusDetail.Stopped)
    }

    /** The microphone permission was refused: the session cannot start, and the talkdown view says why. */
    fun onPermissionDenied() {
        _state.value = TwoWayAudioState.Status(StatusDetail.Error(ErrorReason.PermissionDenied))
    }

    /**
     * Leaves the state untouched, so an error status set just before by the error collector stays
     * visible.
     */
    private fun stop() {
        activeJobs.forEach { it.cancel() }
        activeJobs.clear()
        webRtcClient.disconnect()
        webRtcClient.reset()
        peerService.disconnect()
        audioLevelRecorder.stop()
    }

    private fun initObservers() {
        // Each call makes a fresh scope, and its jobs are reachable only through activeJobs.
        val coroutineScope = CoroutineScope(Dispatchers.Default)

        activeJobs += coroutineScope.launch {
            observeConnected()
        }

        activeJobs += coroutineScope.launch {
            observeIceServers()
        }

        activeJobs += coroutineScope.launch {
            observeIceCandidates()
        }

        activeJobs += coroutineScope.launch {
            observeRemoteSdp()
        }

        activeJobs += coroutineScope.launch {
            observeSdpAnswers()
        }

        activeJobs += coroutineScope.launch {
            observeLoadingTimeout()
        }

        activeJobs += coroutineScope.launch {
            observeSessionCreated()
        }
    }

    private fun initStateHandling() {
        val scope = CoroutineScope(Dispatchers.Default)
        activeJobs += scope.launch {
            webRtcClient.connectingFlow.collect { isLoading ->
                if (isLoading) _state.value = TwoWayAudioState.Loading
            }
        }
        activeJobs += scope.launch {
            webRtcClient.sessionCreatedFlow.collect { session ->
                if (session) _state.value = TwoWayAudioState.Connected
            }
        }
        activeJobs += scope.launch {
            webRtcClient.error.collect { error ->
                if (error != null) {
                    // Internal signaling errors are reported to the view as Network errors.
                    val reason = when (error) {
                        SignalingError.DeviceBusy -> ErrorReason.DeviceBusy
                        SignalingError.Network -> ErrorReason.Network
                        SignalingError.Internal -> ErrorReason.Network
                    }
                    _state.value = TwoWayAudioState.Status(StatusDetail.Error(reason))
                    // Tears the session down after the error status has been published.
                    stop()
                }
            }
        }
    }

    private suspend fun observeSdpAnswers() {
        webRtcClient.sdpFlow.collect { sdp ->
            if (sdp.isNotEmpty()) peerService.setRemoteDescription(sdp)
        }
    }

    private suspend fun observeSessionCreated() {
        webRtcClient.sessionCreatedFlow.collect { session ->
            if (session) {
                audioLevelRecorder.start()
                // Built from the collector's own context, so the poller runs as a child of the
                // observer job and is cancelled along with it.
                activeJobs += CoroutineScope(currentCoroutineContext()).launch {
                    // If the recorder did not start recording, the poller ends without emitting
                    // any level.
                    if (!audioLevelRecorder.isRecording()) {
                        cancel()
                        return@launch
                    }
                    delay(AUDIO_LEVEL_POLL_MS)
                    while (true) {
                        _audioLevel.emit(audioLevelRecorder.currentLevel())
                        if (!audioLevelRecorder.isRecording()) {
                            cancel()
                            return@launch
                        }
                        delay(AUDIO_LEVEL_POLL_MS)
                    }
                }
            }
        }
    }

    private suspend fun observeLoadingTimeout() {
        webRtcClient.connectingFlow.collect { connecting ->
            if (!connecting) return@collect
            // A new timeout job is launched for each true value received from connectingFlow.
            activeJobs += CoroutineScope(currentCoroutineContext()).launch {
                repeat(MAX_LOADING_CHECKS) {
                    // Once cancelled, the following delay ends the job.
                    if (!webRtcClient.connectingFlow.first()) {
                        cancel()
                    }
                    delay(LOADING_CHECK_INTERVAL_MS)
                }
                // Reached only when all checks saw connecting still true.
                _state.value = TwoWayAudioState.Status(
                    StatusDetail.Error(ErrorReason.Timeout)
                )
            }
        }
    }

    private suspend fun observeConnected() {
        webRtcClient.authorizedFlow.collect { isAuthorized ->
            if (isAuthorized) webRtcClient.requestIceServers()
        }
    }

    private suspend fun observeIceCandidates() {
        peerService.iceCandidateFlow.collect { iceCandidate ->
            webRtcClient.sendIceCandidate(iceCandidate)
        }
    }

    private suspend fun observeIceServers() {
        webRtcClient.iceServersFlow.collect { iceServers ->
            if (iceServers.isNotEmpty()) peerService.connect(iceServers)
        }
    }

    private suspend fun observeRemoteSdp() {
        peerService.sdpStateFlow.collect { sdp ->
            if (sdp.isNotEmpty()) webRtcClient.createSession(sdp)
        }
    }
}
