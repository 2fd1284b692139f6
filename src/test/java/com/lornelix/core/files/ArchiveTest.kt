package com.lornelix.core.files

import android.os.Environment
import android.view.ViewGroup
import com.lornelix.core.MainActivity
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.user.User
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import java.io.File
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
class ArchiveTest {
    /** Ada signed in (the user may view the archive) on the main activity with its bottom bar. */
    private fun signedInAsAda(): MainActivity {
        val cloud = Cloud.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(300)
        SignedIn.asUser(cloud)
        SessionManager.user = User(viewArchive = 1)
        EenBottomNavigation(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
            .setupFullNavigation(NavigationItem.Layouts::class)
        return activity
    }

    /** Signed in as Ada (may view the archive): More → Archive opens its home (Files / In progress tabs) on the folders and files; a folder opens. */
    @Test
    fun moreArchiveListsFoldersAndFilesAndAFolderOpens() {
        val activity = signedInAsAda()
        assertNull(Screen.tap(activity, "More", false))
        Screen.settle(300)
        assertNull(Screen.tap(activity, "Archive", false))
        Screen.settle(2000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("In progress") && screen.contains("Vehicles") && screen.contains("Front door 1 Dec.mp4"))
        assertNull(Screen.tap(activity, "Vehicles", false))
        Screen.settle(2000)
        val folder = Screen.dump(activity)
        assertTrue(folder, folder.contains("Gate truck 2 Dec.mp4") && !folder.contains("Front door 1 Dec.mp4"))
    }

    /** In a folder the toolbar's back arrow and the system's back each return to the archive's root; back there closes the Archive. */
    @Test
    fun backInAFolderReturnsToTheRootAndAtTheRootClosesTheArchive() {
        val activity = signedInAsAda()
        for (step in listOf("More", "Archive", "Incidents", "imgBack", "Incidents")) {
            assertNull(step, Screen.tap(activity, step, false))
            Screen.settle(1500)
            val screen = Screen.dump(activity)
            if (step == "imgBack") assertTrue(screen, screen.contains("In progress") && screen.contains("Vehicles"))
        }
        assertTrue(Screen.dump(activity).contains("Lobby 30 Nov.mp4"))
        Screen.back(activity)
        Screen.settle(1000)
        val root = Screen.dump(activity)
        assertTrue(root, root.contains("In progress") && root.contains("Vehicles") && !root.contains("Lobby 30 Nov.mp4"))
        Screen.back(activity)
        Screen.settle(1000)
        val closed = Screen.dump(activity)
        assertTrue(closed, !closed.contains("In progress") && !closed.contains("ArchiveContainerFragment"))
    }

    /** In a folder, a file's ⋮ → Download → Download: the phone's download service lands its bytes in the Download folder, and Download complete shows. */
    @Test
    fun aFileDownloadedFromTheArchiveLandsAndCompleteShows() {
        val activity = signedInAsAda()
        for (step in listOf("More", "Archive", "Vehicles", "more_icon", "Download", "Download")) {
            assertNull(step, Screen.tap(activity, step, false))
            Screen.settle(1500)
        }
        Screen.settle(1000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Download complete"))
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Gate truck 2 Dec.mp4")
        assertEquals("stand-in mp4 archive bytes", file.readText())
    }
}
