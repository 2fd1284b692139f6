package com.lornelix.core.ui.video_search

import android.app.Activity
import android.view.ViewGroup
import com.google.gson.Gson
import com.lornelix.core.MainActivity
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.start.Screen
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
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
class VideoSearchFiltersTest {
    @After
    fun realClock() = DateTimeUtils.setCurrentMillisSystem()

    /** Ada (video search flag) on the seed's day, on the bar's Search, as VideoSearchTest gets there. */
    private fun searchHome(): Activity {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-13T12:00:00Z").millis)
        val cloud = Cloud.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(300)
        SignedIn.asUser(cloud)
        SessionManager.userV3 = runBlocking { GetSessionUserUseCase().getSessionUser() }
        SessionManager.account = OkHttpClient().newCall(Request.Builder()
            .url("https://${cloud.apiHost()}/g/account?id=${SessionManager.userV3!!.accountId}")
            .header("Authorization", "Bearer ${SessionManager.accessToken}").build())
            .execute().use { Gson().fromJson(it.body!!.string(), AccountResponse::class.java) }
        EenBottomNavigation(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
            .setupFullNavigation(NavigationItem.Layouts::class)
        assertNull(Screen.tap(activity, "Search", false))
        Screen.settle(2000)
        return activity
    }

    /** The hour rows of the time breakup ("7 AM - 8 AM"). */
    private fun hours(activity: Activity) = Regex("\\d+ [AP]M - (\\d+ [AP]M|Now)").findAll(Screen.dump(activity)).count()

    /** A camera of the search home opens its time breakup: one row per hour with hits (Loading Dock: 7 and 8 AM). */
    @Test
    fun cameraTapShowsItsTimeBreakup() {
        val activity = searchHome()
        assertNull(Screen.tap(activity, "Loading Dock", false))
        Screen.settle(2000)
        assertEquals(Screen.dump(activity), 2, hours(activity))
    }

    /** People → View all, then the Cameras chip's sheet: picking Front Office leaves only its hour. */
    @Test
    fun cameraFilterNarrowsTheHits() {
        val activity = searchHome()
        assertNull(Screen.tap(activity, "View all", false))
        Screen.settle(2000)
        assertEquals(Screen.dump(activity), 2, hours(activity))
        assertNull(Screen.tap(activity, "Cameras", false))
        Screen.settle(1500)
        assertNull(Screen.tap(activity, "Front Office", false))
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(2000)
        val screen = Screen.dump(activity)
        assertEquals(screen, 1, hours(activity))
        assertTrue(screen, screen.contains("Cameras (1)"))
    }
}
