/*
 * Opens the Viewports screen of the fisheye Loading Dock camera and checks that its two viewports
 * are listed in their stored order, together with their layout labels.
 */
package com.lornelix.core.ui.settings.camera

import com.lornelix.core.MainNavDirections
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import com.lornelix.start.Screen
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CameraViewportsTest {
    private val server = Cloud.start()

    @Test
    fun listsAFisheyeCamerasViewportsInTheirOrder() {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToCameraSettings(CameraSettingsHomeNavArgs("1000f0a1", "Loading Dock")))
        assertNull(Screen.tap(activity, "Viewports", false))
        Screen.settle(1000)
        val screen = Screen.dump(activity)
        // Positions in the dump give the order in which the views are drawn.
        val gate = screen.indexOf("Gate and ramp")
        val dock = screen.indexOf("Dock overview")
        // gate >= 0 shows the first entry is there, and dock > gate shows the second is there and
        // comes later.
        assertTrue(screen, gate >= 0 && dock > gate && screen.contains("Two columns") && screen.contains("Full view"))
    }
}
