package com.lornelix.core.ui.video_search

import android.app.Activity
import android.view.View
import com.lornelix.core.R
import com.lornelix.start.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VideoSearchFiltersTest {
    @After
    fun leave() = leaveSearchHome()

    /** The hour rows of the time breakup ("7 AM - 8 AM"). */
    private fun hours(activity: Activity) = Regex("\\d+ [AP]M - (\\d+ [AP]M|Now)").findAll(Screen.dump(activity)).count()

    /** A camera of the search home opens its time breakup: one row per hour with hits (Loading Dock: 7 and 8 AM). */
    @Test
    fun cameraTapShowsItsTimeBreakup() {
        val activity = openSearchHome()
        assertNull(Screen.tap(activity, "Loading Dock", false))
        Screen.settle(2000)
        assertEquals(Screen.dump(activity), 2, hours(activity))
    }

    /** People → View all, then the Cameras chip's sheet: picking Front Office leaves only its hour. */
    @Test
    fun cameraFilterNarrowsTheHits() {
        val activity = openSearchHome()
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

    /** The cameras' View all lists the day's cameras; Person, then the Cameras chip's Front Office leaves only that camera. */
    @Test
    fun camerasViewAllFiltersByCamera() {
        val activity = openSearchHome()
        activity.findViewById<View>(R.id.cameras).findViewById<View>(R.id.viewAll).performClick()
        Screen.settle(2000)
        assertTrue(Screen.dump(activity), Screen.dump(activity).contains("Loading Dock"))
        for (chip in listOf("Person", "Cameras")) {
            assertNull(Screen.tap(activity, chip, false))
            Screen.settle(1500)
        }
        assertNull(Screen.tap(activity, "Front Office", false))
        assertNull(Screen.tap(activity, "Done", false))
        Screen.settle(2000)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Front Office") && !screen.contains("Loading Dock"))
    }
}
