/*
 * Opens the live view of camera "1000f0a2" with microphone permission granted, taps its talk
 * control, and checks both what the screen shows and the talkdown sessions stored by the test
 * server. The busy test seeds an active session for the same device first, so the app has to show
 * the busy state and must not add a second session. A separate test reaches EenPeerService's
 * private peer connection by reflection, delivers a locally gathered ICE candidate through the
 * connection's observer, and checks that it is not recorded as a remote candidate.
 */
package com.lornelix.core.history_browser

import android.Manifest
import android.view.View
import com.google.gson.JsonObject
import com.lornelix.core.R
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.model.Cookies
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import com.lornelix.core.use_case.device.camera.GetCameraUseCase
import com.lornelix.core.util.Result2
import com.lornelix.start.Screen
import com.lornelix.twowayaudio.peer.EenPeerService
import destinations.Destination
import kotlinx.coroutines.runBlocking
import navigation.navigate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection

/** Talking through a camera from its live view: the talk control signals the session to the camera. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TalkdownTest {
    private val cloud = Cloud.start().also { SignedIn.asUser(it) }

    /** Opens the camera's live view and taps its talk control; returns the activity once [shown] is on screen. */
    private fun talk(shown: Int): HistoryBrowserActivity {
        // Cookies from the token repository's call are saved first, so they are in place before
        // the live view makes its requests.
        Cookies.saveCookiesFromNetworkResponse(TokenRepository().oldCookieCall.blockingGet())
        // Granted up front so the tap on the talk control does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val camera = (runBlocking { GetCameraUseCase().getCamera("1000f0a2") } as Result2.Success).data
        Destination.CameraDetails(camera).navigate()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(HistoryBrowserActivity::class.java, intent).setup().get()
        // A lambda, so each check looks the view up again, since the button may not exist yet; ?.
        // in the loop covers the null case.
        val mic = { activity.findViewById<View>(R.id.microphone_button) }
        val end = System.currentTimeMillis() + 10_000
        while (mic()?.isShown != true && System.currentTimeMillis() < end) Screen.settle(50)
        mic().performClick()
        // The second wait's deadline is five seconds past the first, so the whole method takes at
        // most about 15 seconds.
        while (!Screen.dump(activity).contains(activity.getString(shown)) && System.currentTimeMillis() < end + 5_000) Screen.settle(50)
        return activity
    }

    @Test
    fun theTalkControlOpensASessionWithTheCamera() {
        val activity = talk(R.string.talkdown_connected_a07)

        assertTrue(Screen.dump(activity), activity.findViewById<View>(R.id.active_microphone_button).isShown)
        val session = cloud.store.all("talkdownSessions").single()
        assertEquals("1000f0a2", session["deviceId"].asString)
        assertEquals("active", session["status"].asString)
        // The stored offer must hold an audio media section, showing that the app sent its session
        // description to the server.
        assertTrue(session["offer"].asString.contains("m=audio"))
    }

    /** A candidate gathered on this side is only sent out; it is not fed back into the same connection as a remote one. */
    @Test
    fun aLocalCandidateIsNotAddedAsRemote() {
        val service = EenPeerService(RuntimeEnvironment.getApplication())
        service.connect(emptyList())
        // Both calls are needed before the reflective reads below, because the private peer
        // connection and its observer are read straight after them.
        service.setRemoteDescription("v=0\r\n")
        // Both private fields are read by name, so renaming either of them in EenPeerService or
        // PeerConnection breaks this test.
        val connection = EenPeerService::class.java.getDeclaredField("peerConnection").apply { isAccessible = true }.get(service) as PeerConnection
        val observer = PeerConnection::class.java.getDeclaredField("observer").apply { isAccessible = true }.get(connection) as PeerConnection.Observer

        // A host candidate handed to the observer as if this side had gathered it.
        observer.onIceCandidate(IceCandidate("0", 0, "candidate:1 1 udp 2122260223 10.0.0.2 50000 typ host"))

        assertTrue(connection.remoteCandidates.isEmpty())
        service.disconnect()
    }

    @Test
    fun aCameraSomeoneElseTalksThroughIsBusy() {
        cloud.store.add("talkdownSessions", JsonObject().apply { addProperty("deviceId", "1000f0a2"); addProperty("status", "active") })

        val activity = talk(R.string.talkdown_busy_a07)

        assertTrue(Screen.dump(activity), activity.findViewById<View>(R.id.crossed_microphone_button).isShown)
        // Still exactly one session, the seeded one: the busy camera got no new session.
        assertEquals(1, cloud.store.all("talkdownSessions").size)
    }
}
