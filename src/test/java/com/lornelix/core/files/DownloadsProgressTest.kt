package com.lornelix.core.files

import android.app.Activity
import android.app.DownloadManager
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import com.lornelix.core.MainActivity
import com.lornelix.core.R
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.user.User
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.files.progress.DownloadsProgressFragment
import com.lornelix.core.ui.files.progress.ExportsCache
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DownloadsProgressTest {
    private lateinit var cloud: StubServer

    /** Signed in as Ada (allowed to export video), More → Downloads. */
    private fun openDownloads(seed: (StubServer) -> Unit = {}): Activity {
        cloud = Cloud.start().also(seed)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(300)
        SignedIn.asUser(cloud)
        SessionManager.user = User(exportVideo = 1)
        EenBottomNavigation(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
            .setupFullNavigation(NavigationItem.Layouts::class)
        assertNull(Screen.tap(activity, "More", false))
        Screen.settle(300)
        assertNull(Screen.tap(activity, "Downloads", false))
        Screen.settle(2000)
        return activity
    }

    /**
     * The seed's failed export shows in the In progress tab; its retry icon restarts it, and the restarted job finishes:
     * its row leaves, and its file is listed in its folder.
     */
    @Test
    fun failedExportShowsInProgressAndRetryRestartsIt() {
        val activity = openDownloads()
        assertNull(Screen.tap(activity, "In progress", false))
        Screen.settle(2000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Front door 1 Dec") && screen.contains("Failed"))
        assertNull(Screen.tap(activity, "start_icon", false))
        // The job finishes 5 s after the retry, and the tab refreshes every 5 s.
        val end = System.currentTimeMillis() + 60_000
        val done = { // finished, and its row has left (the home may have turned to its Files tab)
            val now = Screen.dump(activity)
            cloud.store.byId("jobs", "a8j00001").get("state").asString == "success" && (now.contains("DownloadsList") || !now.contains("Front door 1 Dec"))
        }
        while (!done() && System.currentTimeMillis() < end) Screen.settle(500)
        assertTrue(Screen.dump(activity), done())
        assertNull(Screen.tap(activity, "Files", false))
        Screen.settle(1500)
        assertNull(Screen.tap(activity, "Incidents", false))
        Screen.settle(2000)
        val folder = Screen.dump(activity)
        assertTrue(folder, folder.contains("Front door 1 Dec.mp4") && folder.contains("Lobby 30 Nov.mp4"))
    }

    /** 100 newer failed exports and the seed's: the page of 100 and then the seed's after it, each once. */
    @Test
    fun inProgressPagesOnPastItsFirstPage() {
        ExportsCache::class.java.getDeclaredField("lastRefresh").apply { isAccessible = true }.set(null, null)
        val activity = openDownloads { s -> repeat(100) { i -> s.store.add("jobs", s.store.byId("jobs", "a8j00001").deepCopy().apply {
            addProperty("id", "a8j01%03d".format(i)); addProperty("createTimestamp", "2026-12-02T09:00:%02dZ".format(i % 60)) }) } }
        assertNull(Screen.tap(activity, "In progress", false))
        Screen.settle(3000)
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val list = all((activity as MainActivity).supportFragmentManager).filterIsInstance<DownloadsProgressFragment>().first()
        val count = list.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount
        // Its jobs leave the app's database, which the other cases share.
        runBlocking(Dispatchers.IO) { VMSDatabase.getInstance(activity).getDownloadJobDao().clear() }
        assertEquals(101, count)
    }

    /** An export's delete icon asks first; Delete removes the job and closes the question. */
    @Test
    fun deletingAnExportClosesItsConfirmation() {
        val activity = openDownloads()
        assertNull(Screen.tap(activity, "In progress", false))
        Screen.settle(2000)
        assertNull(Screen.tap(activity, "end_icon", false))
        Screen.settle(500)
        assertTrue(Screen.dump(activity).contains("Delete this export?"))
        assertNull(Screen.tap(activity, "Delete", false))
        Screen.settle(2000)
        assertNull(cloud.store.byId("jobs", "a8j00001"))
        val screen = Screen.dump(activity)
        assertTrue(screen, !screen.contains("Delete this export?"))
    }

    /** A file's info icon in the downloads list opens its details. */
    @Test
    fun fileInfoOpensTheDetails() {
        val activity = openDownloads()
        assertNull(Screen.tap(activity, "getInfoButton", false))
        Screen.settle(1000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("downloadDetailsFragment") && screen.contains("Front door 1 Dec.mp4"))
    }

    /**
     * A file's download icon → Download: the phone's download service runs it (the row shows its progress and cancel
     * control), fetches it from the service into the Download folder, and its completion broadcast clears the pending download.
     */
    @Test
    fun fileDownloadIsEnqueuedAndLands() {
        val activity = openDownloads()
        var row = Screen.find(activity, "Front door 1 Dec.mp4", { true }, { false })!!.view()
        while (row.findViewById<View>(R.id.downloadButton) == null) row = row.parent as View
        row.findViewById<View>(R.id.downloadButton).performClick()
        Screen.settle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.settle(600)
        val running = Screen.dump(activity)
        assertTrue(running, running.contains("cancelButton") && running.contains("\"0%\""))
        val id = SessionManager.pendingDownloadsCache.pendingDownloads.single().onDeviceDownloadId
        val file = File(shadowOf(shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(id)).destination.path!!)
        Screen.settle(2000)
        assertEquals("stand-in mp4 export file bytes", file.readText())
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Front door 1 Dec.mp4"), file)
        assertTrue(SessionManager.pendingDownloadsCache.pendingDownloads.isEmpty())
        val done = Screen.dump(activity)
        assertTrue(done, !done.contains("cancelButton") && done.contains("downloadButton"))
    }
}
