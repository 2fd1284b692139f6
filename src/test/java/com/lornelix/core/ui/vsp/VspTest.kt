package com.lornelix.core.ui.vsp

import android.view.ViewGroup
import com.lornelix.core.MainActivity
import com.lornelix.core.component.navigation.EenBottomNavigation
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupFullNavigation
import com.lornelix.core.data_manager.RemoteConfigManager
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.start.Screen
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VspTest {
    /** The real clock, and the flag unpublished again: the next test's app starts without it. */
    @After
    fun restore() {
        DateTimeUtils.setCurrentMillisSystem()
        System.clearProperty("remoteconfig.vsp_search_enabled")
    }

    /** Signed in as Ada (viewVSP) with the remote flag on, on the seed's day: More → VSP from the bar. */
    private fun openVsp(): MainActivity {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-13T12:00:00Z").millis)
        System.setProperty("remoteconfig.vsp_search_enabled", "true")
        RemoteConfigManager().refreshConfig() // as the app does at start, now with the flag published
        val cloud = Cloud.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
}
