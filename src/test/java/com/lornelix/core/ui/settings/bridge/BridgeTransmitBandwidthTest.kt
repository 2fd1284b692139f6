/*
 * Drives the dock bridge's transmit bandwidth screen through the UI and checks both the server
 * record and what the screen shows when it is reopened. Each test opens the bridge settings on a
 * fresh server and taps rows by their label. It waits with Screen.settle so that loads and saves
 * can finish, then reads bandwidth from the bridgeSettings record. The second test shows that
 * switching modes without moving the slider keeps the opening value, and that a round trip back to
 * the first mode leaves nothing to save.
 */
package com.lornelix.core.ui.settings.bridge

import com.lornelix.core.dashboard.openDockBridgeSettings
import com.lornelix.core.testing.Cloud
import com.lornelix.start.Screen
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BridgeTransmitBandwidthTest {
    /**
     * Each test instance gets its own server, so a save in one test never shows up in another.
     */
    private val server = Cloud.start()

    @Test
    fun aFixedBandwidthIsSavedAndShownOnReturn() {
        val activity = openDockBridgeSettings(server)
        // Screen.tap returns null when the tap went through and a message otherwise, as the
        // disabled Save check below shows; assertNull then fails with that message.
        assertNull(Screen.tap(activity, "Transmit bandwidth", false))
        Screen.settle(1000)
        // The screen dump doubles as the failure message, so a failed check shows what was on
        // screen.
        assertTrue(Screen.dump(activity), Screen.dump(activity).contains("50 %"))

        assertNull(Screen.tap(activity, "Fixed", false))
        (Screen.find(activity, "slider", { it is Slider }, { false }).view() as Slider).value = 20f
        Screen.settle(300)
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(2000)
        // The bandwidth sits under data.bandwidth in the stored bridgeSettings record for bridge
        // 1000a001.
        val bandwidth = server.store.byId("bridgeSettings", "1000a001")["data"].asJsonObject["bandwidth"].asJsonObject
        assertEquals("fixed", bandwidth["mode"].asString)
        assertEquals(20.0, bandwidth["limit"].asDouble, 0.0)

        assertNull(Screen.tap(activity, "Transmit bandwidth", false))
        Screen.settle(1000)
        // After reopening, the fixed limit shows in Mbps, not as a percentage.
        assertTrue(Screen.dump(activity), Screen.dump(activity).contains("20 Mbps"))
    }

    /** Dock bridge keeps 50 % of the available bandwidth (0.5 on the server): the slider's value is the working one. */
    @Test
    fun aModeSwitchWithoutMovingTheSliderKeepsTheScaledLimit() {
        val activity = openDockBridgeSettings(server)
        assertNull(Screen.tap(activity, "Transmit bandwidth", false))
        Screen.settle(1000)

        // Fixed, Minimum available and back to Automatic: the limit the screen opened with comes back, and nothing is
        // changed, so there is nothing to save.
        for (mode in listOf("Fixed", "Minimum available", "Automatic (percentage of available)")) {
            // A mode row that cannot be tapped fails here, and the dump shows why.
            assertNull(Screen.dump(activity), Screen.tap(activity, mode, false))
            Screen.settle(300)
        }
        var screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("50 %"))
        // After coming back to Automatic nothing differs from what was loaded, so Save is disabled
        // and tap returns that message instead of null.
        assertEquals(screen, "\"Save\" is disabled", Screen.tap(activity, "Save", false))

        // Fixed without moving the slider keeps the slider's 50, saved as 50 Mbps.
        assertNull(Screen.tap(activity, "Fixed", false))
        Screen.settle(300)
        screen = Screen.dump(activity)
        // The slider stays at 50 and only its unit changes: 50 % becomes 50 Mbps.
        assertTrue(screen, screen.contains("50 Mbps"))
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(2000)
        val bandwidth = server.store.byId("bridgeSettings", "1000a001")["data"].asJsonObject["bandwidth"].asJsonObject
        assertEquals("fixed", bandwidth["mode"].asString)
        // The limit must be exactly 50.0, with no scaling applied when the mode changes.
        assertEquals(50.0, bandwidth["limit"].asDouble, 0.0)
    }
}
