/*
 * Drives two archive flows through the UI against a service started for each test instance. The
 * first renames a file in the Vehicles folder, reached from the main activity's bottom navigation.
 * The second picks an archive folder as an export's destination from the history browser. Each
 * flow ends by checking the service's store (the file's new name, the newest job's destination)
 * and a dump of the screen.
 */
package com.lornelix.core.files

import android.app.Activity
import android.view.ViewGroup
import com.lornelix.core.MainActivity
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.user.User
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import com.lornelix.core.ui.history_browser.exports.ExportDialogArgs
import com.lornelix.core.ui.history_browser.exports.ExportDialogFragment
import com.lornelix.core.use_case.device.camera.GetCameraUseCase
import com.lornelix.core.util.Result2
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

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ArchiveRenameExportFolderTest {
    private val cloud = Cloud.start()

    /**
     * Taps the view matching the text, with the screen dump as the failure message so a missed tap
     * shows what was on screen, then lets the UI settle for 1.5 s.
     */
    private fun tap(activity: Activity, what: String) {
        assertNull(Screen.dump(activity), Screen.tap(activity, what, false))
        Screen.settle(1500)
    }

    /** More → Archive → Vehicles: a file's menu → Details → name → Save renames it on the service; back on the list it shows the new name. */
    @Test
    fun renameArchiveFile() {
        // The activity is built before signing in; the bottom navigation is then created, added to
        // the content view by hand and given its full navigation.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(300)
        SignedIn.asUser(cloud)
        // editArchive is set here alongside viewArchive; the export case sets only viewArchive.
        SessionManager.user = User(viewArchive = 1, editArchive = 1)
        EenBottomNavigation(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
            .setupFullNavigation(NavigationItem.Layouts::class)
        for (step in listOf("More", "Archive", "Vehicles", "more_icon", "Details", "File name")) {
            tap(activity, step)
        }
        assertNull(Screen.dump(activity), Screen.type(activity, "edit_extended_text", "Gate truck renamed.mp4"))
        tap(activity, "Save")
        // The file is found by its id, a8f00005, so the rename is confirmed at the service before
        // the list is checked.
        assertEquals("Gate truck renamed.mp4", cloud.store.all("files").first { it.get("id").asString == "a8f00005" }.get("name").asString)
        tap(activity, "imgBack")
        val list = Screen.dump(activity)
        // The old name must be gone, which shows the row was renamed in place rather than joined
        // by a second row.
        assertTrue(list, list.contains("Gate truck renamed.mp4") && !list.contains("Gate truck 2 Dec.mp4"))
    }

    /** The export form's archive row opens the folder picker; the form then names the folder picked, and it is where the service's export job puts the file. */
    @Test
    fun exportIntoPickedFolder() {
        SignedIn.asUser(cloud)
        // The cast fails the test if the use case returns anything but Success.
        val camera = (runBlocking { GetCameraUseCase().getCamera("1000f0a1") } as Result2.Success).data
        // navigate only starts an activity; Robolectric records the intent instead of launching
        // it, so the test takes that intent and builds the activity from it.
        Destination.CameraDetails(camera).navigate()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(HistoryBrowserActivity::class.java, intent).setup().get()
        Screen.settle(1000)
        SessionManager.user = User(viewArchive = 1)
        // The export dialog is shown straight onto the history browser's fragment manager.
        ExportDialogFragment.newInstance(ExportDialogArgs(camera.id, camera.name, 30, "UTC", 0, DateTime.now()))
            .show(activity.supportFragmentManager, null)
        Screen.settle(300)
        for (step in listOf("Archive", "Vehicles", "Done")) {
            tap(activity, step)
        }
        val form = Screen.dump(activity)
        assertTrue(form, form.contains("Folder: Vehicles"))
        tap(activity, "confirm")
        // last() takes the newest job, which is the one confirm created.
        val destination = cloud.store.all("jobs").last().getAsJsonObject("arguments").get("destination").asString
        // Only the prefix is checked; it carries the archive path and the picked folder, Vehicles.
        assertTrue(destination, destination.startsWith("export://archive/Vehicles/video Loading Dock "))
    }
}
