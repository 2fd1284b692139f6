/*
 * Drives the camera's input and output port screens from the Loading Dock camera's settings home.
 * Each test reads the ioPorts record by port id once the editing screens are closed. openIoPorts
 * goes to the settings home signed in, opens one section and waits for it to load. Port 10a0p002
 * is the one edited on Outputs and 10a0p001 the one edited on Inputs.
 */
package com.lornelix.core.ui.settings.camera

import com.lornelix.core.MainNavDirections
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Camera settings → Outputs/Inputs: the siren's default state and the door contact's icon reach the server. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CameraIoSettingsTest {
    /**
     * A new server for each test instance, so port edits never carry over between tests.
     */
    private val server = Cloud.start()

    /** Loading Dock's camera settings, signed in, with its Outputs or Inputs screen open. */
    private fun openIoPorts(section: String) =
        SignedIn.onMain(server, MainNavDirections.actionToCameraSettings(CameraSettingsHomeNavArgs("1000f0a1", "Loading Dock"))).also {
            // A failed tap on the section row stops the test here; the wait lets the port list
            // load before the caller acts on it.
            assertNull(Screen.tap(it, section, false))
            Screen.settle(1500)
        }

    @Test
    fun changesAnOutputsDefaultStateOnTheServer() {
        val activity = openIoPorts("Outputs")
        // Tapping the current value, Closed, opens the choice where Open is picked.
        assertNull(Screen.dump(activity), Screen.tap(activity, "Closed", false))
        Screen.settle(800)
        assertNull(Screen.tap(activity, "Open", false))
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(800)
        // The server is checked only after both Done taps and the wait that follows.
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(1500)
        // The default state is stored as the lower-case word under idleCircuitState.
        assertEquals("open", server.store.byId("ioPorts", "10a0p002")["idleCircuitState"].asString)
    }

    @Test
    fun changesAnInputsIconOnTheServer() {
        val activity = openIoPorts("Inputs")
        // status_icon opens the icon choice for the input port.
        assertNull(Screen.dump(activity), Screen.tap(activity, "status_icon", false))
        Screen.settle(800)
        assertNull(Screen.dump(activity), Screen.tap(activity, "Bell", false))
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(800)
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(1500)
        // The picked icon is stored in lower case under rules.icon.
        assertEquals("bell", server.store.byId("ioPorts", "10a0p001")["rules"].asJsonObject["icon"].asString)
    }

    @Test
    fun theBackArrowLeavesTheIoScreen() {
        val activity = openIoPorts("Outputs")
        assertNull(Screen.dump(activity), Screen.tap(activity, "imgBack", false))
        Screen.settle(800)
        val screen = Screen.dump(activity)
        // The dump must show the settings home fragment and no longer contain CameraIOFragment.
        assertTrue(screen, screen.contains("cameraSettingsHomeFragment [") && !screen.contains("CameraIOFragment"))
    }
}
