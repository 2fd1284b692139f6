package com.lornelix.core.ui.vsp

import android.view.ViewGroup
import coil3.SingletonImageLoader
import com.lornelix.core.MainActivity
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.data_manager.RemoteConfigManager
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.start.Screen
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // a phone's screen: the day's four events fit
class VspTest {
    private lateinit var main: ActivityController<MainActivity>

    /** The real clock, the flag unpublished again and the activity gone: the next test's app starts without them. */
    @After
    fun restore() {
        main.destroy()
        Screen.settle(300) // Compose's last dispatches run: one left queued would stall its dispatcher in the next test
        DateTimeUtils.setCurrentMillisSystem()
        System.clearProperty("remoteconfig.vsp_search_enabled")
    }

    /** Signed in as Ada (viewVSP) with the remote flag on, on the seed's day: More → VSP from the bar. */
    private fun openVsp(): MainActivity {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-13T12:00:00Z").millis)
        System.setProperty("remoteconfig.vsp_search_enabled", "true")
        RemoteConfigManager().refreshConfig() // as the app does at start, now with the flag published
        val cloud = Cloud.start()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        Screen.settle(300)
        SignedIn.asUser(cloud)
        SessionManager.userV3 = runBlocking { GetSessionUserUseCase().getSessionUser() } // with permissions, as login does
        EenBottomNavigation(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
            .setupFullNavigation(NavigationItem.Layouts::class)
        assertNull(Screen.tap(activity, "More", false))
        Screen.settle(300)
        assertNull(Screen.tap(activity, "VSP", false))
        Screen.settle(2000)
        return activity
    }

    @Test
    fun showsTheDaysPlates() {
        val activity = openVsp()
        val screen = Screen.dump(activity)
        for (plate in listOf("B-ZT-771", "KX-402-B")) assertTrue(screen, screen.contains(plate)) // the rows that fit the screen
    }

    /** Taps [what] on the screen and lets it settle. */
    private fun tap(activity: MainActivity, what: String) {
        assertNull(Screen.tap(activity, what, false))
        Screen.settle(1500)
    }

    @Test
    fun filtersByCameraAndAttribute() {
        val activity = openVsp()
        for (what in listOf("Cameras", "Front Office", "Done", "Makes", "Volvo", "Done")) tap(activity, what)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("KX-402-B"))
        for (gone in listOf("B-ZT-771", "Loading Dock")) assertFalse(screen, screen.contains(gone)) // another make, the other camera
    }

    @Test
    fun anEventShowsItsImagesAndPlate() {
        val activity = openVsp()
        val fetched = SingletonImageLoader.get(activity).diskCache!!.apply { clear() }
        tap(activity, "07:42")
        val sheet = Screen.dump(activity)
        for (text in listOf("\"KX-402-B\"\n", "NL", "Volvo", "White", "tenant/Dockside")) assertTrue(sheet, sheet.contains(text))
        // Its full frame and plate came for its image views, which carry no text (and Robolectric's graphics cannot decode them).
        for (image in listOf("full", "plate")) {
            assertTrue(image, fetched.openSnapshot("https://media.vms-cloud.example/lpr/lpr0001-$image.jpg")?.use { true } == true)
        }
    }

    @Test
    fun searchesTheEventsPlate() {
        val activity = openVsp()
        tap(activity, "07:42")
        tap(activity, "Search plate KX-402-B")
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("value=\"KX-402-B\""))
        for (other in listOf("B-ZT-771", "GH-118-T")) assertFalse(screen, screen.contains(other))
    }

    @Test
    fun opensTheHistoryAtTheEvent() {
        val activity = openVsp()
        tap(activity, "07:42")
        tap(activity, "View in history browser")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        main.pause().stop() // as the system does below the history browser: the open sheet's frames stop
        val history = Robolectric.buildActivity(HistoryBrowserActivity::class.java, started).setup().get()
        Screen.settle(2000)
        val screen = Screen.dump(history)
        for (text in listOf("Loading Dock", "2026-12-13 08:42")) assertTrue(screen, screen.contains(text)) // the camera's time zone
    }
}
