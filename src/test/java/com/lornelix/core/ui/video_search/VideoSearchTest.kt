package com.lornelix.core.ui.video_search

import com.lornelix.start.Screen
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VideoSearchTest {
    @After
    fun realClock() = DateTimeUtils.setCurrentMillisSystem()

    /** Signed in as Ada (VideoSearch flag) on the seed's day, Search in the bar shows the day's hits per section. */
    @Test
    fun searchShowsTheDaysHits() {
        val activity = openSearchHome()
        val screen = Screen.dump(activity)
        for (text in listOf("People", "Vehicles", "Cameras", "Loading Dock")) assertTrue(screen, screen.contains(text))
    }
}
