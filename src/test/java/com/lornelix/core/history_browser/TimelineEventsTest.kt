/*
 * Checks that fetching a camera's events for one hour through GetEventsForPeriodUseCase does two
 * things: it reports that hour to the collector, and it stores the server's events in
 * TimelineCache under the camera and hour. The init block starts a fresh server, signs in over
 * HTTP and clears the shared cache before the test body runs.
 */
package com.lornelix.core.history_browser

import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.history_browser.Period
import com.lornelix.core.ui.history_browser.TimelineCache
import com.lornelix.core.use_case.history_browser.GetEventsForPeriodUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The history timeline loads a camera's events of a period from the server into its cache. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TimelineEventsTest {
    init { Cloud.start().also { SignedIn.asUser(it) }; TimelineCache.clear() } // the cache outlives a test

    @Test
    fun theEventsOfAnHourReachTheTimeline() {
        // The hour from 09:00 to 10:00 of Cloud.today(), the day whose seeded events all lie in
        // the past.
        val hour = Period(Cloud.today().plusHours(9), Cloud.today().plusHours(10))
        val loaded = mutableListOf<Period>()
        runBlocking {
            GetEventsForPeriodUseCase().fetchEvents(
                "1000f0a1", hour, listOf("een.motionDetectionEvent.v1", "een.personDetectionEvent.v1"),
                FlowCollector { loaded += it },
            )
        }
        // One fetch of one hour must emit exactly that period to the collector, once.
        assertEquals(listOf(hour), loaded)
        // The cache is keyed by camera id and period, and the event ids must come back in this
        // order.
        assertEquals(listOf("ev01", "ev02"), TimelineCache.getState("1000f0a1", hour).events.data.map { it.id })
    }
}
