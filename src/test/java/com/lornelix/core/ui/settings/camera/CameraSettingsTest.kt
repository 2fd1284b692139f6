/*
 * Covers the camera settings screens against a local server. The tests edit a camera's name, notes
 * and tags, pick option rows and flip switches. They also delete a camera from the dashboard, set
 * a password that must pass validation, and draw metrics charts. Each test opens the settings home
 * for a camera id and name, then acts through Screen taps and typing with settle waits. Afterwards
 * it reads the cameras, cameraSettings or cameraMetrics collections in the server's store and the
 * screen dump. The camera, switchOn and password helpers keep those store and view lookups short.
 */
package com.lornelix.core.ui.settings.camera

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.dashboard.openDashboard
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import com.lornelix.start.Screen
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CameraSettingsTest {
    private val server = Cloud.start()

    /**
     * Opens the settings home signed in, navigating straight to it with the camera's id and
     * display name.
     */
    private fun openSettings(cameraId: String, name: String): MainActivity {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToCameraSettings(CameraSettingsHomeNavArgs(cameraId, name)))
        return activity
    }

    /**
     * Returns the stored cameras record, or null once it is deleted, as the delete test checks.
     */
    private fun camera(id: String) = server.store.byId("cameras", id)

    @Test
    fun changesNameNotesAndTagsOnTheServerAndShowsThemOnReturn() {
        val activity = openSettings("1000f0a1", "Loading Dock")
        var screen = Screen.dump(activity)
        // The seeded notes and tags, joined with commas, are already on the home screen.
        assertTrue(screen, screen.contains("Faces the north gate") && screen.contains("dock, outdoor"))

        assertNull(Screen.tap(activity, "Notes", false))
        Screen.settle(800)
        // The notes editor has a single field, found by the textField label.
        assertNull(Screen.type(activity, "textField", "Faces the south gate"))
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(1500)
        assertEquals("Faces the south gate", camera("1000f0a1")["notes"].asString)

        assertNull(Screen.tap(activity, "Tags", false))
        Screen.settle(800)
        assertNull(Screen.type(activity, "add tag", "gate"))
        (Screen.find(activity, "add tag", { it is EditText }, { false }).view() as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(1500)
        // The new tag is appended after the seeded ones, and their order is kept.
        assertEquals(listOf("dock", "outdoor", "gate"), camera("1000f0a1")["tags"].asJsonArray.map { it.asString })

        assertNull(Screen.tap(activity, "name", false))
        // The name is edited in place and has no Save button: the Done action alone is followed by
        // the wait and then the server check.
        val name = Screen.find(activity, "name", { it is EditText }, { false }).view() as EditText
        name.setText("Loading Dock East")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screen.settle(1500)
        assertEquals("Loading Dock East", camera("1000f0a1")["name"].asString)

        screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Faces the south gate") && screen.contains("dock, outdoor, gate") &&
            screen.contains("Loading Dock East"))
    }

    /**
     * Finds the SwitchMaterial under the given id and returns whether it is on.
     */
    private fun switchOn(activity: MainActivity, id: String) =
        (Screen.find(activity, id, { it is SwitchMaterial }, { false }).view() as SwitchMaterial).isChecked

    @Test
    fun showsTheSettingsRowsAndKeepsThePickedAndSwitchedOnes() {
        val activity = openSettings("1000f0a1", "Loading Dock")
        var screen = Screen.dump(activity)
        // The quotes match a view's whole text, so for example med cannot match inside a longer
        // word.
        for (value in listOf("Europe/Amsterdam", "med", "640x360", "always", "1000 ms", "event", "high", "onDemand")) {
            assertTrue(value, screen.contains("\"$value\""))
        }
        // Seeded switch states: enabled is on, while cloud preview only and audio are off.
        assertEquals(listOf(true, false, false), listOf("enable_item_switch", "cloudPreviewOnly_item_switch", "audio_item_switch").map { switchOn(activity, it) })

        for ((row, option) in listOf("Preview quality" to "high", "Preview resolution" to "320x180", "Full video quality" to "low")) {
            assertNull(Screen.tap(activity, row, false))
            Screen.settle(800)
            assertNull(Screen.dump(activity), Screen.tap(activity, option, false))
            Screen.settle(1500)
        }
        // Each tap flips one switch, and the wait lets each save finish before the next tap.
        for (switch in listOf("enable_item_switch", "cloudPreviewOnly_item_switch", "audio_item_switch")) {
            assertNull(Screen.tap(activity, switch, false))
            Screen.settle(1500)
        }
        val data = server.store.byId("cameraSettings", "1000f0a1")["data"].asJsonObject
        assertEquals("high", data["previewVideo"].asJsonObject["quality"].asString)
        assertEquals("320x180", data["previewVideo"].asJsonObject["resolution"].asString)
        assertEquals("low", data["mainVideo"].asJsonObject["quality"].asString)
        // Both flags read true after the flip.
        assertTrue(data["retention"].asJsonObject["cloudPreviewOnly"].asBoolean && data["audio"].asJsonObject["microphoneEnabled"].asBoolean)
        // Turning enable off shows up on the cameras record as connectionStatus off.
        assertEquals("off", camera("1000f0a1")["status"].asJsonObject["connectionStatus"].asString)

        screen = Screen.dump(activity) // reloaded after each change
        // The desc after high ties it to the quality row, since high also appears among the values
        // checked earlier.
        assertTrue(screen, screen.contains("\"high\" desc=\"quality_value") && screen.contains("\"320x180\"") && screen.contains("\"low\""))
        // All three switches are the reverse of their seeded states.
        assertEquals(listOf(false, true, true), listOf("enable_item_switch", "cloudPreviewOnly_item_switch", "audio_item_switch").map { switchOn(activity, it) })
    }

    @Test
    fun deletesTheCameraAfterConfirmingAndTheDashboardNoLongerListsIt() {
        val activity = openDashboard(server)
        assertNull(Screen.tap(activity, "Front Office", true))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Camera settings", false))
        Screen.settle(2000)
        assertNull(Screen.tap(activity, "Delete camera", false))
        Screen.settle(300)
        assertTrue(Screen.dump(activity).contains("Delete this camera?"))
        assertNull(Screen.tap(activity, "Delete", false))
        Screen.settle(2000)
        // The camera record for Front Office is gone from the store.
        assertNull(camera("1000f0a2"))
        val screen = Screen.dump(activity)
        // The app is back on the dashboard, still listing Loading Dock but not the deleted camera.
        assertTrue(screen, screen.contains("DashboardHomeFragment") && screen.contains("Loading Dock") && !screen.contains("Front Office"))
    }

    /**
     * Reads the stored camera password from data.credentials in cameraSettings.
     */
    private fun password(id: String) =
        server.store.byId("cameraSettings", id)["data"].asJsonObject["credentials"].asJsonObject["password"].asString

    @Test
    fun setsTheCameraPasswordButRefusesOneWithAComma() {
        val activity = openSettings("1000f0a1", "Loading Dock")
        assertNull(Screen.tap(activity, "Credentials", false))
        Screen.settle(800)
        assertNull(Screen.type(activity, "textField", "dock,cam"))
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(1000)
        // A password with a comma is refused on the screen, so the stored password stays at the
        // seed's dock-cam-1.
        assertEquals("dock-cam-1", password("1000f0a1"))
        assertTrue(Screen.dump(activity).contains("Must not contain commas"))

        assertNull(Screen.type(activity, "textField", "dock-cam-2"))
        assertNull(Screen.tap(activity, "Save", false))
        // Cloud.waitFor waits until the snackbar appears instead of settling for a fixed time.
        assertTrue(Cloud.waitFor { Screen.dump(activity).contains("Settings saved") }) // the answer's snackbar
        assertEquals("dock-cam-2", password("1000f0a1"))
    }

    @Test
    fun drawsTheCamerasMetricsFromTheServer() {
        val activity = openSettings("1000f0a1", "Loading Dock")
        assertNull(Screen.tap(activity, "Metrics", false))
        Screen.settle(1500)
        val chart = Screen.find(activity, "chart", { it is BarChart }, { false }).view() as BarChart
        // single() fails the test if the chart has more than one data set.
        val set = chart.data.dataSets.single()
        assertEquals("Bandwidth (Mbps)", set.label)
        // 1 h: a bar for each of the seed's hourly points.
        val stored = server.store.all("cameraMetrics").single { it["target"].asString == "bytesStored" }.getAsJsonArray("dataPoints")
        // Each bar's x equals element 1 of a stored bytesStored point divided by 3,600,000; for
        // example, 7,200,000 gives x 2.0. Both lists are sorted, so the order of bars does not
        // matter.
        assertEquals(stored.map { it.asJsonArray[1].asLong / 3_600_000f }.sorted(), set.entries.map { it.x }.sorted())

        // Another tab draws its chart; 12 h draws the three hours as one bar.
        assertNull(Screen.tap(activity, "Storage", false))
        Screen.settle(300)
        // The Storage tab reuses the same chart view with a new data set.
        assertEquals("Storage (MB)", chart.data.dataSets.single().label)
        assertNull(Screen.tap(activity, "12 h", false))
        Screen.settle(300)
        // With 12 h picked, the seed's points fall into a single entry.
        assertEquals(1, chart.data.dataSets.single().entryCount)
    }
}
