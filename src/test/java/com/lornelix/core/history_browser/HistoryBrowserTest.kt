/*
 * Opens a camera's live view through the same navigation a tap on it uses, switches to recorded
 * history with its History button, and then tests the timeline, the calendar picker, key-frame
 * stepping, playback and the event-type filter against the seeded server. Each test fixes Joda's
 * clock to a moment on the seed's day before navigating, and the @After method puts the system
 * clock back so other tests do not inherit the fixed time. The until helper settles the screen in
 * 50 ms steps for up to 15 seconds and returns silently on timeout, so the assertions that follow
 * are what report a wait that never ended.
 */
package com.lornelix.core.history_browser

import android.widget.CheckBox
import android.widget.NumberPicker
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.DialogFragment
import com.lornelix.core.R
import com.lornelix.core.component.EenIconButton
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import com.lornelix.core.ui.history_browser.components.HistoryBrowserFilterBottomSheet
import com.lornelix.core.ui.history_browser.history.HistoryBrowserFragment
import com.lornelix.core.ui.history_browser.history.HistoryBrowserViewModel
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The live view's History button opens the recorded history: the timeline with the day's event cards from the server, and its calendar. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HistoryBrowserTest {
    init { Cloud.start().also { SignedIn.asUser(it) } }

    @After fun realClock() = DateTimeUtils.setCurrentMillisSystem()

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        // The condition is checked before each settle, so a condition that is already true returns
        // without settling at all.
        while (!done() && System.currentTimeMillis() < end) Screen.settle(50)
    }

    /** The camera's live view, as a tap on it opens it, then its History button, at [now] of the seed's day. */
    private fun history(now: DateTime): HistoryBrowserActivity {
        // The fixed time is set before any screen opens, so the live view and history start at the
        // chosen moment relative to the seed's events.
        DateTimeUtils.setCurrentMillisFixed(now.millis)
        val camera = (runBlocking { GetCameraUseCase().getCamera("1000f0a1") } as Result2.Success).data
        Destination.CameraDetails(camera).navigate()
        // navigate only starts an intent; Robolectric records it rather than launching it, so it
        // is taken back here and used to build the activity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(HistoryBrowserActivity::class.java, intent).setup().get()
        // The History button is clicked only once LiveStreamFragment is the last child fragment,
        // and the method returns only after HistoryBrowserFragment has replaced it.
        until { activity.supportFragmentManager.getLastChildFragment() is LiveStreamFragment }
        activity.findViewById<android.view.View>(R.id.navigation_button).performClick()
        until { activity.supportFragmentManager.getLastChildFragment() is HistoryBrowserFragment }
        return activity
    }

    @Test
    fun theHistoryButtonShowsTheTimelineWithTheDaysEvents() {
        val activity = history(Cloud.today().plusHours(9).plusSeconds(40)) // the minute of the seed's first event (motion, 09:00:05)
        // Events load asynchronously after the fragment appears, so the test waits for a Motion
        // card before dumping the screen.
        until { Screen.dump(activity).contains("Motion") }

        val screen = Screen.dump(activity)
        assertTrue(screen, activity.supportFragmentManager.getLastChildFragment() is HistoryBrowserFragment)
        assertTrue(screen, screen.contains("Loading Dock") && screen.contains("Motion"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the calendar button's width from its text
    fun theCalendarJumpsTheTimelineToThePickedTime() {
        val activity = history(Cloud.today().plusHours(12))
        activity.findViewById<android.view.View>(R.id.calendar_button).performClick()
        until { Screen.dump(activity).contains("numpickerHours") }
        val picker = (activity.supportFragmentManager.getLastChildFragment() as HistoryBrowserFragment)
            .childFragmentManager.findFragmentByTag(HistoryBrowserFragment.DATE_TIME_PICKER_TAG) as DialogFragment
        // The three pickers together give 10:00 AM camera time, which the test expects the
        // timeline to show with the motion event at 09:00:05 UTC.
        picker.dialog!!.findViewById<NumberPicker>(R.id.numpickerHours).value = 10 // camera time (UTC+1): 09:00
        picker.dialog!!.findViewById<NumberPicker>(R.id.numpickerMinutes).value = 0
        picker.dialog!!.findViewById<NumberPicker>(R.id.pickerAmpm).value = 0 // AM, where the clock has 12 hours
        picker.dialog!!.findViewById<android.view.View>(R.id.btnOk).performClick()
        until { Screen.dump(activity).contains("Motion") }

        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("10:00") && screen.contains("Motion"))
        val calendar = activity.findViewById<EenIconButton>(R.id.calendar_button) // shows its date and time, as wide as they are
        // A width over three times the height is the check that the button is as wide as its date
        // and time text; measuring that width is why this test runs in native graphics mode.
        assertTrue(screen, calendar.text!!.endsWith(" 10:00") && calendar.width > 3 * calendar.height)
    }

    @Test
    fun theCalendarOpensAtALateEveningHour() {
        val activity = history(Cloud.today().minusMinutes(90)) // camera time (UTC+1): 23:30 the day before
        activity.findViewById<android.view.View>(R.id.calendar_button).performClick()
        until { Screen.dump(activity).contains("numpickerHours") }
        val screen = Screen.dump(activity)
        // Worked example: 23:30 on a 12-hour clock is hour 11 with pickerAmpm at 1, the opposite
        // of the 0 used for AM in the test above.
        assertTrue(screen, screen.contains("numpickerHours\" value=11 (") && screen.contains("pickerAmpm\" value=1 ("))
    }

    @Test
    fun theImageButtonsStepTheShownTimeWithinARecording() {
        val activity = history(Cloud.today().plusHours(9).plusSeconds(40)) // in the seed's first recording (08:55 to 09:30)
        // A lambda, so every call reads the view model's current timeline second rather than a
        // value captured once.
        val time = { ViewModelProvider(activity)[HistoryBrowserViewModel::class.java].timelineDateTimeFlow.value.dateTime.secondOfMinute }
        val next = activity.findViewById<android.view.View>(R.id.nextKeyFrame)
        val previous = activity.findViewById<android.view.View>(R.id.prevKeyFrame)
        // Stepping starts only when both buttons are enabled; from 09:00:40 one next and two
        // previous clicks should give 41, then 40, then 39.
        until { next.isEnabled && previous.isEnabled }
        next.performClick()
        until { time() == 41 }
        previous.performClick()
        until { time() == 40 }
        previous.performClick()
        until { time() == 39 }

        activity.findViewById<android.view.View>(R.id.calendar_button).performClick() // the calendar shows the image's time
        until { Screen.dump(activity).contains("numpickerSeconds") }
        val screen = Screen.dump(activity)
        // 09:00:39 UTC is 10:00:39 in camera time, so the picker shows minute 0 and second 39.
        assertTrue(screen, screen.contains("numpickerMinutes\" value=0 (") && screen.contains("numpickerSeconds\" value=39 ("))
    }

    @Test
    fun playPlaysTheRecordingUnderTheTimelineAndPauseStopsIt() {
        val activity = history(Cloud.today().plusHours(9).plusSeconds(40)) // in the seed's first recording (08:55-09:30)
        val play = activity.findViewById<android.view.View>(R.id.videoAction)
        val icon = activity.findViewById<android.widget.ImageView>(R.id.videoActionImage)
        val calendar = activity.findViewById<EenIconButton>(R.id.calendar_button)
        until { play.isEnabled }
        play.performClick()
        // The pause icon is the sign that playback has started, so the simulated clock is only
        // advanced after it appears.
        until { shadowOf(icon.drawable).createdFromResId == R.drawable.ic_pause }
        // The player's clock runs a second a step: a minute of the recording plays.
        until { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); calendar.text!!.endsWith(" 10:01") }
        // Worked example: the start at 09:00:40 UTC shows as 10:00 camera time, and a minute of
        // played recording carries the calendar to 10:01.
        assertTrue(Screen.dump(activity), calendar.text!!.endsWith(" 10:01"))

        play.performClick()
        // Sixty more simulated seconds would move the display on to 10:02 if playback had kept
        // going, so the unchanged 10:01 together with the play icon shows that pause stopped it.
        repeat(60) { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); Screen.settle(20) }
        assertEquals(R.drawable.ic_play, shadowOf(icon.drawable).createdFromResId)
        assertTrue(Screen.dump(activity), calendar.text!!.endsWith(" 10:01"))
    }

    @Test
    fun uncheckingAnEventTypeInTheFilterSheetTakesItsCardsOffTheTimeline() {
        val activity = history(Cloud.today().plusHours(9).plusMinutes(12).plusSeconds(40)) // motion 09:00:05, person 09:12
        until { Screen.dump(activity).let { it.contains("Motion") && it.contains("Person") } }
        activity.findViewById<android.view.View>(R.id.filter_button).performClick()
        until { activity.supportFragmentManager.getLastChildFragment() is HistoryBrowserFilterBottomSheet }
        // The sheet's checkboxes live in its dialog, so they are looked up there and not in the
        // activity.
        val sheet = (activity.supportFragmentManager.getLastChildFragment() as HistoryBrowserFilterBottomSheet).dialog!!
        val rows = sheet.findViewById<android.view.ViewGroup>(R.id.contentMultiSelection).children.map { it as CheckBox }
        rows.single { it.text == "Motion" }.performClick() // the sheet's entry, not a card
        sheet.findViewById<android.view.View>(R.id.doneButton).performClick()
        // The wait ends once no Motion text is left anywhere on screen; the assertions then also
        // require the Person card to remain.
        until { !Screen.dump(activity).contains("Motion") }

        val screen = Screen.dump(activity)
        assertFalse(screen, screen.contains("Motion"))
        assertTrue(screen, screen.contains("Person"))
    }
}
