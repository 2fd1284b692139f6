/*
 * Opens a camera's history browser through its CameraDetails destination, waits for the live
 * stream, then shows the export dialog over it. The tests check the dialog's rows, check that
 * confirming adds exactly one job for this camera to the service's store, and pick a time-lapse
 * speed from its list. The service, the sign-in and the camera are set up in field initializers,
 * and JUnit makes a new instance for each test, so every case gets its own service.
 */
package com.lornelix.core.files

import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import com.lornelix.core.ui.history_browser.exports.ExportDialogArgs
import com.lornelix.core.ui.history_browser.exports.ExportDialogFragment
import com.lornelix.core.ui.history_browser.live.LiveStreamFragment
import com.lornelix.core.use_case.device.camera.GetCameraUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.getLastChildFragment
import com.lornelix.start.Screen
import destinations.Destination
import kotlinx.coroutines.runBlocking
import navigation.navigate
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** From a camera's live view, the export form confirmed with its defaults makes the service start an export job. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExportDialogTest {
    private val cloud = Cloud.start().also { SignedIn.asUser(it) }

    /**
     * Fields initialize in order, so this fetch runs after the sign-in above; a non-Success result
     * fails the cast.
     */
    private val camera = (runBlocking { GetCameraUseCase().getCamera("1000f0a1") } as Result2.Success).data

    /** The camera's live view with the export form over it. */
    private fun openForm(): HistoryBrowserActivity {
        // Navigating only records the started intent under Robolectric; the next lines take it and
        // build the activity from it.
        Destination.CameraDetails(camera).navigate()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(HistoryBrowserActivity::class.java, intent).setup().get()
        // Polls in 50 ms settles for up to 10 s until the last child fragment is the live stream;
        // if it never appears, the loop just ends and the form opens anyway.
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.getLastChildFragment() !is LiveStreamFragment && System.currentTimeMillis() < end) Screen.settle(50)

        // What the history browser's export button opens (HistoryBrowserFragment.showExport).
        ExportDialogFragment.newInstance(ExportDialogArgs(camera.id, camera.name, 30, "UTC", 0, DateTime.now()))
            .show(activity.supportFragmentManager, null)
        Screen.settle(300)
        return activity
    }

    @Test
    fun theFormsRowsShowTheirHeaders() {
        val screen = Screen.dump(openForm())
        // The only value checked is the default duration, 00:05:00; "#confirm "Export"" matches
        // the confirm button by its id and text as the dump prints them.
        for (label in listOf("\"File name\" desc=\"fileNameRow_header", "\"Start\" desc=\"startTimeRow_header",
            "\"End\" desc=\"endTimeRow_header", "\"Duration\" desc=\"durationRow_header", "\"00:05:00\" desc=\"durationRow_value",
            "\"Time zone\" desc=\"timezoneRow_header", "\"Downloads\" desc=\"downloadsDestinationRow_header", "#confirm \"Export\"")) {
            assertTrue(label, screen.contains(label))
        }
    }

    @Test
    fun confirmingTheDefaultExportStartsAJob() {
        val activity = openForm()
        // Counting the jobs first lets the next assertions prove that confirm added exactly one.
        val jobs = cloud.store.all("jobs").size
        assertNull(Screen.tap(activity, "confirm", false))
        Screen.settle(1000)

        val job = cloud.store.all("jobs").last()
        assertEquals(jobs + 1, cloud.store.all("jobs").size)
        assertEquals("1000f0a1", job.getAsJsonObject("arguments").get("deviceId").asString)
        // With the defaults, the destination is the downloads area rather than an archive folder.
        assertTrue(job.getAsJsonObject("arguments").get("destination").asString.startsWith("export://downloads/video Loading Dock "))
    }

    @Test
    fun aTimeLapsesSpeedIsPickedFromItsList() {
        val activity = openForm()
        assertNull(Screen.tap(activity, "previewTimelapseSelectionRow", false))
        Screen.settle(300)
        // Tapping the row and then the current 1x brings up the list of speeds that the next line
        // reads.
        assertNull(Screen.tap(activity, "1x", false))
        Screen.settle(500)
        // Collects every header of digits followed by x in screen order, so the list must be
        // exactly these five, in this order.
        val speeds = Regex("#header \"(\\d+x)\"").findAll(Screen.dump(activity)).map { it.groupValues[1] }.toList()
        assertEquals(listOf("1x", "2x", "4x", "8x", "16x"), speeds)
        assertNull(Screen.tap(activity, "4x", false))
        Screen.settle(500)
        // The chosen 4x must now be the speed row's value.
        assertTrue(Screen.dump(activity).contains("\"4x\" desc=\"speedRow_value\""))
    }
}
