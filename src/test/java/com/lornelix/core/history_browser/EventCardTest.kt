/*
 * Loads a camera's event types and one hour of person-detection events from the test server into
 * TimelineCache, then builds card data from the single cached event using the camera's time zone
 * and binds it to an EventCard view. fetchEvents fills the cache as a side effect; its collector
 * ignores every emission, and the cache is read only after the whole runBlocking block returns.
 * The camera itself is fetched in the same block to supply its id and time zone.
 */
package com.lornelix.core.history_browser

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.lornelix.core.R
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.history_browser.Period
import com.lornelix.core.ui.history_browser.TimelineCache
import com.lornelix.core.ui.history_browser.components.timeline.EventCard
import com.lornelix.core.use_case.api.media.GetEventTypesUseCase
import com.lornelix.core.use_case.device.camera.GetCameraUseCase
import com.lornelix.core.use_case.history_browser.CreateEventCardUseCase
import com.lornelix.core.use_case.history_browser.GetEventsForPeriodUseCase
import com.lornelix.core.util.Result2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** A camera's recorded event from the server becomes a timeline card with its type's name and the camera's local time. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EventCardTest {
    /**
     * Clearing here means single() below sees only the event this test fetched, not events left by
     * earlier tests.
     */
    init { Cloud.start().also { SignedIn.asUser(it) }; TimelineCache.clear() } // the cache outlives a test

    @Test
    fun aRecordedEventShowsAsACard() {
        // The hour runs from 09:00 to 10:00 of the seed's day; the seed's person event at 09:12
        // falls inside it.
        val hour = Period(Cloud.today().plusHours(9), Cloud.today().plusHours(10))
        val camera = runBlocking {
            GetEventTypesUseCase()("1000f0a1", Event.ActorType.CAMERA)
            GetEventsForPeriodUseCase().fetchEvents("1000f0a1", hour, listOf("een.personDetectionEvent.v1"), FlowCollector { })
            (GetCameraUseCase().getCamera("1000f0a1") as Result2.Success).data
        }
        val event = TimelineCache.getState("1000f0a1", hour).events.data.single()
        // Both !! turn a missing time zone or a null card into an immediate failure at this line.
        val data = CreateEventCardUseCase().createEventCard(camera.id, camera.timeZone!!, event)!!

        // The view is built outside any activity, so a themed context wraps the application to
        // give it the app's styles.
        val card = EventCard(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        card.bind(data)
        assertEquals("Person", card.findViewById<TextView>(R.id.name).text.toString())
        val time = card.findViewById<TextView>(R.id.timestamp).text.toString()
        // Worked example: the event at 09:12 on the seed's day, shown in the camera's time zone
        // (UTC+1), reads 10:12 after the date.
        assertTrue(time, time.startsWith(Cloud.today().toString("yyyy-MM-dd") + " 10:12"))
    }
}
