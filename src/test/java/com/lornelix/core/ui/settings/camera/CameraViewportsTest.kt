package com.lornelix.core.ui.settings.camera

import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import com.lornelix.start.Screen
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CameraViewportsTest {
    private val server = Cloud.start()

    @Test
    fun listsAFisheyeCamerasViewportsInTheirOrder() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(MainNavDirections.actionToCameraSettings(CameraSettingsHomeNavArgs("1000f0a1", "Loading Dock")))
        Screen.settle(1500)
        assertNull(Screen.tap(activity, "Viewports", false))
        Screen.settle(1000)
        val screen = Screen.dump(activity)
        val gate = screen.indexOf("Gate and ramp")
        val dock = screen.indexOf("Dock overview")
        assertTrue(screen, gate >= 0 && dock > gate && screen.contains("Two columns") && screen.contains("Full view"))
    }
}
