package com.lornelix.core.ui.settings.camera

import com.lornelix.core.MainNavDirections
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Camera settings → Outputs: the siren's default state goes from closed to open on the server. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CameraIoSettingsTest {
    private val server = Cloud.start()

    @Test
    fun changesAnOutputsDefaultStateOnTheServer() {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToCameraSettings(CameraSettingsHomeNavArgs("1000f0a1", "Loading Dock")))
        assertNull(Screen.tap(activity, "Outputs", false))
        Screen.settle(1500)
        assertNull(Screen.dump(activity), Screen.tap(activity, "Closed", false))
        Screen.settle(800)
        assertNull(Screen.tap(activity, "Open", false))
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(800)
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(1500)
        assertEquals("open", server.store.byId("ioPorts", "10a0p002")["idleCircuitState"].asString)
    }
}
