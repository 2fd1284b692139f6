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
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DownloadsProgressTest {
    private lateinit var cloud: StubServer

    /** Signed in as Ada (allowed to export video), More → Downloads. */
    private fun openDownloads(): Activity {
        cloud = Cloud.start()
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

    /** The seed's failed export shows in the In progress tab; its retry icon restarts it on the stand-in. */
    @Test
    fun failedExportShowsInProgressAndRetryRestartsIt() {
        val activity = openDownloads()
        assertNull(Screen.tap(activity, "In progress", false))
        Screen.settle(2000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Front door 1 Dec") && screen.contains("Failed"))
        assertNull(Screen.tap(activity, "start_icon", false))
        Screen.settle(6500)
        assertEquals("started", cloud.store.byId("jobs", "a8j00001").get("state").asString)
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
}
