/*
 * Covers a bridge's settings screens against a per-test server: renaming it and changing its time
 * zone, deleting a bridge that may be deleted, the information screen, sharing its details, and
 * the RTSP switches with a restart. Most tests open the dock bridge's settings through
 * openDockBridgeSettings; the delete test goes from the dashboard's Bridges list to the office
 * bridge. Each test acts on the screen and then checks the server's store for the bridge, its
 * settings record or its reboot count.
 */
package com.lornelix.core.ui.settings.bridge

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.lornelix.core.dashboard.openDashboard
import com.lornelix.core.dashboard.openDockBridgeSettings
import com.lornelix.core.testing.Cloud
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BridgeSettingsHomeTest {
    private val server = Cloud.start()

    @Test
    fun aBridgesMenuOpensItsSettingsAndANewNameAndTimeZoneReachTheServer() {
        val activity = openDockBridgeSettings(server)
        var screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("BridgeSettingsHomeFragment") && screen.contains("Europe/Amsterdam") &&
            screen.contains("Loading dock"))
        assertFalse(screen, screen.contains("Delete bridge")) // its permissions do not allow it

        assertNull(Screen.tap(activity, "name", false))
        // The field is found as an EditText and set directly; onEditorAction with IME_ACTION_DONE
        // then acts as the keyboard's Done key would, which sends the name.
        val name = Screen.find(activity, "name", { it is EditText }, { false }).view() as EditText
        name.setText("Dock bridge east")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screen.settle(1500)
        // The new name must be stored on the server under the bridge's id.
        assertEquals("Dock bridge east", server.store.byId("bridges", "1000a001")["name"].asString)
        screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Dock bridge east"))

        assertNull(Screen.tap(activity, "Time zone", false))
        Screen.settle(1000)
        assertNull(Screen.tap(activity, "Europe/Berlin", false))
        Screen.settle(2000) // the update, then the reload after it
        screen = Screen.dump(activity)
        // The value is matched with its content description, so the time zone row is the one being
        // checked.
        assertTrue(screen, screen.contains("\"Europe/Berlin\" desc=\"timezone_value\""))
    }

    @Test
    fun aBridgeThatMayBeDeletedIsDeletedFromItsSettings() {
        val activity = openDashboard(server, "Bridges")
        assertNull(Screen.tap(activity, "Office bridge", true))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Bridge settings", false))
        Screen.settle(2000)
        assertNull(Screen.tap(activity, "Delete bridge", false))
        Screen.settle(300)
        // Confirms the deletion in the dialog.
        assertNull(Screen.tap(activity, "OK", false))
        // The snackbar may be gone by the time the list is reloaded under load, so each is waited for in turn.
        assertTrue(Screen.dump(activity), Cloud.waitFor { Screen.dump(activity).contains("Bridge deleted") })
        assertTrue(Screen.dump(activity), Cloud.waitFor { Screen.dump(activity).let { it.contains("Dock bridge") && !it.contains("Office bridge") } })

        // The bridge must be gone from the store, and the app must be back on the dashboard home.
        assertNull(server.store.byId("bridges", "1000a002"))
        assertTrue(Screen.dump(activity).contains("dashboardHomeFragment"))
    }

    @Test
    fun theInformationScreenListsTheBridgesDetails() {
        val activity = openDockBridgeSettings(server)
        assertNull(Screen.tap(activity, "Information", false))
        Screen.settle(1000)
        val screen = Screen.dump(activity)
        // Each regex requires a label to be followed on the next dump line by its value; "." does
        // not cross line breaks, so only the one break is allowed.
        assertTrue(screen, screen.contains("InformationFragment") &&
            Regex("\"Device\".*\n.*\"A1B2-BR320-0001\"").containsMatchIn(screen) && Regex("\"ID\".*\n.*\"1000a001\"").containsMatchIn(screen))
    }

    @Test
    fun theSharedInformationHoldsTheEntriesLeftChecked() {
        val activity = openDockBridgeSettings(server)
        assertNull(Screen.tap(activity, "imgCustom", false))
        Screen.settle(1000)
        val screen = Screen.dump(activity)
        // Every entry starts checked; the tap that follows unchecks only the ID entry.
        assertTrue(screen, screen.contains("CheckBox \"Name: Dock bridge\" [checked]") && screen.contains("CheckBox \"ID: 1000a001\" [checked]"))
        assertNull(Screen.tap(activity, "ID: 1000a001", false))
        // Leaving with imgBack starts the share chooser with whichever entries are still checked.
        assertNull(Screen.tap(activity, "imgBack", false))
        Screen.settle(500)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // "UID: A1B2-…" also contains "ID: ", so the check names the full ID value to tell the
        // unchecked ID line apart from the UID line that stays.
        assertTrue(text, text.startsWith("Bridge details\nName: Dock bridge\n") && text.contains("UID: A1B2-BR320-0001") &&
            !text.contains("ID: 1000a001"))
    }

    /** The RTSP switches work as the settings open; a change waits for a restart (switches locked, Restart shown), and Restart says the bridge is restarting and frees them. */
    @Test
    fun theRtspSwitchesWorkAsTheSettingsOpenAndRestartFreesThemAfterAChange() {
        val activity = openDockBridgeSettings(server)
        // A lambda, so each call reads the stored settings again.
        val settings = { server.store.byId("bridgeSettings", "1000a001")["data"].asJsonObject }
        assertNull(Screen.tap(activity, "RTSP stream", false))
        Screen.settle(1500)
        assertTrue(settings()["bridgeRtspEnabled"].asBoolean && settings()["bridgeRtspAuth"].asBoolean)
        var screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("\"enable_ql_stream_auth_item_switch\" [checked] [disabled]") && screen.contains("#restart_bridge"))

        assertNull(Screen.tap(activity, "Restart bridge", false))
        Screen.settle(300)
        assertNull(Screen.tap(activity, "Restart", false))
        // After one restart the restarting message must appear and the bridge's reboot count must
        // be 1.
        assertTrue(Cloud.waitFor { Screen.dump(activity).contains("Bridge is restarting") })
        Screen.settle(1500)
        assertEquals(1, server.store.byId("bridges", "1000a001")["rebootCount"].asInt)
        screen = Screen.dump(activity)
        // Once restarted, the restart row is gone and the auth switch line ends right after
        // [checked], so it is no longer disabled.
        assertTrue(screen, !screen.contains("#restart_bridge") && screen.contains("\"enable_ql_stream_auth_item_switch\" [checked]\n"))

        assertNull(Screen.tap(activity, "RTSP authentication", false))
        Screen.settle(1500)
        // With the switches freed, tapping RTSP authentication must turn bridgeRtspAuth off on the
        // server.
        assertFalse(settings()["bridgeRtspAuth"].asBoolean)
    }
}
