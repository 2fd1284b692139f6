/*
 * Implements PeerConnection.Observer by logging every callback at debug level and doing nothing
 * else. Subclasses can therefore override only the events they handle; EenPeerService overrides
 * onIceCandidate and calls super, so candidates are still logged. Nullable arguments are read with
 * safe calls, so null states, candidates or streams log as "null" and do not throw.
 */
package com.lornelix.twowayaudio.peer

import android.util.Log
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

internal open class PeerConnectionObserver: PeerConnection.Observer {
    override fun onSignalingChange(state: PeerConnection.SignalingState?) {
        Log.d(TAG, "onSignalingChange: ${state?.name}")
    }

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
        Log.d(TAG, "onIceConnectionChange: ${state?.name}")
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Log.d(TAG, "onIceConnectionReceivingChange: $receiving")
    }

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {
        Log.d(TAG, "onIceGatheringChange: ${state?.name}")
    }

    /**
     * Logs only the candidate's SDP line; sdpMid and sdpMLineIndex are left out.
     */
    override fun onIceCandidate(candidate: IceCandidate?) {
        Log.d(TAG, "onIceCandidate: ${candidate?.sdp}")
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate?>?) {
        Log.d(TAG, "onIceCandidatesRemoved: $candidates")
    }

    override fun onAddStream(stream: MediaStream?) {
        Log.d(TAG, "onAddStream: ${stream?.audioTracks}")
    }

    override fun onRemoveStream(stream: MediaStream?) {
        Log.d(TAG, "onRemoveStream: ${stream?.audioTracks}")
    }

    override fun onDataChannel(channel: DataChannel?) {
        Log.d(TAG, "onDataChannel: ${channel?.state()}")
    }

    override fun onRenegotiationNeeded() {
        Log.d(TAG, "onRenegotiationNeeded")
    }

    /**
     * Interpolates the array itself, so the log shows the array reference rather than each stream.
     */
    override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
        Log.d(TAG, "onAddTrack: $streams")
    }

    private companion object {
        private const val TAG = "PeerConnectionObserver"
    }
}
