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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CameraRetentionTest {
    private val server = Cloud.start()

    @Test
    fun savesTheCloudRetentionAndFullVideoResolutionPickedFromTheSettingsHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(MainNavDirections.actionToCameraSettings(CameraSettingsHomeNavArgs("1000f0a1", "Loading Dock")))
        Screen.settle(1500)
        for ((row, option) in listOf("Cloud retention" to "60 days", "Full video resolution" to "1280x720")) {
            assertNull(Screen.tap(activity, row, false))
            Screen.settle(800)
            assertNull(Screen.dump(activity), Screen.tap(activity, option, false))
            Screen.settle(1500)
        }
        val data = server.store.byId("cameraSettings", "1000f0a1")["data"].asJsonObject
        assertEquals(60, data["retention"].asJsonObject["cloudDays"].asInt)
        assertEquals("1280x720", data["mainVideo"].asJsonObject["resolution"].asString)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("60 days") && screen.contains("1280x720"))
    }
}
