/*
 * Implements SdpObserver by logging each create and set outcome at debug level, including
 * failures, which are not rethrown. Subclasses override only the callbacks they act on.
 */
package com.lornelix.twowayaudio.peer

import android.util.Log
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

internal open class PeerConnectionOffer : SdpObserver {

    override fun onCreateSuccess(desc: SessionDescription?) {
        Log.d(TAG, "onCreateSuccess: ${desc?.description}")
    }

    override fun onSetSuccess() {
        Log.d(TAG, "onSetSuccess")
    }

    /**
     * A failed offer leaves the service's published SDP empty, because only onCreateSuccess
     * updates it there.
     */
    override fun onCreateFailure(error: String?) {
        Log.d(TAG, "onCreateFailure: $error")
    }

    override fun onSetFailure(error: String?) {
        Log.d(TAG, "onSetFailure: $error")
    }

    private companion object {
        private const val TAG = "PeerConnectionOffer"
    }

}
