/*
 * Switches a camera's output port through EenIOPortsPanelViewModel directly, and through taps on
 * the live view's panel, and checks both the message shown and the port state stored by the test
 * server. In the view-model test the toast subscription is started before updateIOPort is called,
 * so the message that call emits cannot be missed. Because viewModelScope runs on the main
 * dispatcher, the waiting loop idles Robolectric's main looper by hand. In the screen test the
 * icon's tint comes from the device socket's I/O event, and the second tap is made only after that
 * tint has turned green.
 */
package com.lornelix.core.history_browser

import android.os.Looper
import com.lornelix.core.R
import com.lornelix.core.component.history_browser.EenIOPortsPanelViewModel
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.history_browser.IOPortMessage
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.user.User
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.api.io.GetIOPortsUseCase
import com.lornelix.core.util.Result2
import com.lornelix.start.Screen
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** From the live view, the camera's output port is switched on and off. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class IoPortsTest {
    /**
     * Kept as a field so the tests can read the port records from the server's store.
     */
    private val server = Cloud.start().also { SignedIn.asUser(it) }

    @Test
    fun anOutputPortIsActivated() {
        val ports = (runBlocking { GetIOPortsUseCase()("1000f0a1") } as Result2.Success).data
        val vm = EenIOPortsPanelViewModel()
        vm.updateCameraPorts("1000f0a1", ports)
        // single() fails the test if the seed camera has no output port or more than one.
        val siren = ports.single { it.type == IOPort.Type.OUTPUT }
        // first() completes the deferred with the first message the panel emits and then stops
        // collecting.
        val message = vm.viewModelScope.async { vm.toastMessagePanel.first() }
        vm.updateIOPort(siren)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, running queued main-thread work between checks so the view
        // model's coroutines can make progress.
        while (!message.isCompleted && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // getCompleted is experimental coroutines API, hence the opt-in suppression; it is only
        // reached after the wait, although the wait can also end by timeout.
        @Suppress("OPT_IN_USAGE")
        assertEquals(IOPortMessage(R.string.driver_licence_gauge_activated_title, siren), message.getCompleted())
        // Reads status.state of the stored record for port "10a0p002" to confirm that the server,
        // not just the app, saw the change.
        val state = server.store.byId("ioPorts", "10a0p002").getAsJsonObject("status")["state"].asString
        assertEquals("active", state)
    }

    @Test
    fun theLiveViewsPanelShowsTheOutputAndTapsSwitchItOnAndOff() {
        // the account whose device socket the panel follows, as the sign-in leaves it
        SessionManager.user = User(email = "ada@harbor.example", activeAccountId = "00042001", brandSubdomain = "login")
        // The user must be replaced before the live view opens, since the panel picks up the
        // account it follows from this session user.
        val activity = openLiveView("1000f0a1")
        val siren = activity.findViewById<android.widget.ImageView>(R.id.output1)!!
        assertTrue(Screen.dump(activity), siren.isShown)

        // "Output port 1" is the text the tap helper searches for to reach the output icon found
        // above.
        assertNull(Screen.tap(activity, "Output port 1", false))
        assertTrue(Screen.dump(activity), Cloud.waitFor { Screen.dump(activity).contains("Output Siren activated") })
        assertEquals("active", server.store.byId("ioPorts", "10a0p002").getAsJsonObject("status")["state"].asString)
        // the device socket's I/O event shows it on (green), so the next tap switches it off
        assertTrue(Screen.dump(activity), Cloud.waitFor { siren.imageTintList!!.defaultColor == activity.getColor(R.color.green) })

        assertNull(Screen.tap(activity, "Output port 1", false))
        assertTrue(Screen.dump(activity), Cloud.waitFor { Screen.dump(activity).contains("Output Siren deactivated") })
        assertEquals("idle", server.store.byId("ioPorts", "10a0p002").getAsJsonObject("status")["state"].asString)
        // After deactivation the server state goes back to idle and the socket event turns the
        // icon orange.
        assertTrue(Screen.dump(activity), Cloud.waitFor { siren.imageTintList!!.defaultColor == activity.getColor(R.color.orange) })
    }
}
