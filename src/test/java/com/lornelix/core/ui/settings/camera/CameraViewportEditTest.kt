/*
 * Renames a composite viewport and changes the mount orientation on the Loading Dock camera's
 * Viewports screens. Both changes are saved together. The test then checks the camera's
 * dewarpConfig in the store and the viewport list shown afterwards.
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
class CameraViewportEditTest {
    private val server = Cloud.start()

    @Test
    fun renamesACompositeAndTurnsTheMountOnTheServerAndShowsThemOnReturn() {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToCameraSettings(CameraSettingsHomeNavArgs("1000f0a1", "Loading Dock")))
        assertNull(Screen.tap(activity, "Viewports", false))
        Screen.settle(1000)
        assertNull(Screen.tap(activity, "Gate and ramp", false))
        Screen.settle(500)
        // The name field is tapped first so its input, value_input, is the one that receives the
        // new text.
        assertNull(Screen.tap(activity, "name_text_field", false))
        assertNull(Screen.type(activity, "value_input", "North ramp"))
        assertNull(Screen.tap(activity, "Orientation", false))
        Screen.settle(500)
        // Orientation opens a list of mounts; wall is the one picked.
        assertNull(Screen.dump(activity), Screen.tap(activity, "wall", false))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(2000)
        // The viewport data is stored on the cameras record, not in cameraSettings.
        val dewarp = server.store.byId("cameras", "1000f0a1").getAsJsonObject("dewarpConfig")
        assertEquals("wall", dewarp.get("mount").asString)
        // The JSON text must have id c0d2 directly followed by the new name, which shows the
        // rename landed on that entry.
        assertTrue(dewarp.toString(), dewarp.toString().contains("\"id\":\"c0d2\",\"name\":\"North ramp\""))
        val screen = Screen.dump(activity)
        // The renamed viewport and the untouched Dock overview are both listed on return.
        assertTrue(screen, screen.contains("North ramp") && screen.contains("Dock overview"))
    }
}
