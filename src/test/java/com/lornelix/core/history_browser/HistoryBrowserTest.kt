package com.lornelix.core.history_browser

import com.lornelix.core.R
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import com.lornelix.core.ui.history_browser.history.HistoryBrowserFragment
import com.lornelix.core.ui.history_browser.live.LiveStreamFragment
import com.lornelix.core.use_case.device.camera.GetCameraUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.getLastChildFragment
import com.lornelix.start.Screen
import destinations.Destination
import kotlinx.coroutines.runBlocking
import navigation.navigate
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The live view's History button opens the recorded history: the timeline with the day's event cards from the server. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HistoryBrowserTest {
    init { Cloud.start().also { SignedIn.asUser(it) } }

    @After fun realClock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun theHistoryButtonShowsTheTimelineWithTheDaysEvents() {
        DateTimeUtils.setCurrentMillisFixed(DateTime("2026-12-13T09:00:40.000Z").millis) // the minute of the seed's first event (motion, 09:00:05)
        val camera = (runBlocking { GetCameraUseCase().getCamera("1000f0a1") } as Result2.Success).data
        Destination.CameraDetails(camera).navigate()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(HistoryBrowserActivity::class.java, intent).setup().get()
        fun until(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 15_000
            while (!done() && System.currentTimeMillis() < end) Screen.settle(50)
        }
        until { activity.supportFragmentManager.getLastChildFragment() is LiveStreamFragment }
        activity.findViewById<android.view.View>(R.id.navigation_button).performClick()
        until { activity.supportFragmentManager.getLastChildFragment() is HistoryBrowserFragment }
        until { Screen.dump(activity).contains("Motion") }

        val screen = Screen.dump(activity)
        assertTrue(screen, activity.supportFragmentManager.getLastChildFragment() is HistoryBrowserFragment)
        assertTrue(screen, screen.contains(camera.name!!) && screen.contains("Motion"))
    }
}
