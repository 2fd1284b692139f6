/*
 * Picks a cloud retention and a full video resolution from rows on the Loading Dock camera's
 * settings home. It checks that both values are stored in the cameraSettings data and still shown
 * on the home screen afterwards.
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

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CameraRetentionTest {
    private val server = Cloud.start()

    @Test
    fun savesTheCloudRetentionAndFullVideoResolutionPickedFromTheSettingsHome() {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToCameraSettings(CameraSettingsHomeNavArgs("1000f0a1", "Loading Dock")))
        // For each pair, the row is tapped to open its choices, the option is tapped, and the
        // longer wait lets the save reach the server.
        for ((row, option) in listOf("Cloud retention" to "60 days", "Full video resolution" to "1280x720")) {
            assertNull(Screen.tap(activity, row, false))
            Screen.settle(800)
            assertNull(Screen.dump(activity), Screen.tap(activity, option, false))
            Screen.settle(1500)
        }
        val data = server.store.byId("cameraSettings", "1000f0a1")["data"].asJsonObject
        // The label 60 days is stored as the number 60 under retention.cloudDays.
        assertEquals(60, data["retention"].asJsonObject["cloudDays"].asInt)
        assertEquals("1280x720", data["mainVideo"].asJsonObject["resolution"].asString)
        val screen = Screen.dump(activity)
        // Back on the home screen, both rows show the values that were picked.
        assertTrue(screen, screen.contains("60 days") && screen.contains("1280x720"))
    }
}
