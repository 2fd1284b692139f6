package com.lornelix.core.ui.settings.camera

import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Camera settings → Outputs: the siren's default state goes from closed to open on the server. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CameraIoSettingsTest {
    private val server = Cloud.start()

    @Test
    fun changesAnOutputsDefaultStateOnTheServer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(MainNavDirections.actionToCameraSettings(CameraSettingsHomeNavArgs("1000f0a1", "Loading Dock")))
        Screen.settle(1500)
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
