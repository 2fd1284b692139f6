package com.lornelix.core.ui.video_search

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.video_search.viewmodel.VideoSearchMainViewModel
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VideoSearchTest {
    @After
    fun realClock() = DateTimeUtils.setCurrentMillisSystem()

    /** The search home's three rows for the seed's day, as the stand-in finds them: people, vehicles, hits per camera. */
    @Test
    fun findsTheDaysPeopleVehiclesAndCameras() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-13T12:00:00Z").millis)
        SignedIn.asUser(Cloud.start())
        val vm = VideoSearchMainViewModel(VMSDatabase.getInstance(ApplicationProvider.getApplicationContext()))
        vm.refresh()
        val end = System.currentTimeMillis() + 10_000
        while (vm.stateFlow.value.let { it.people == null || it.vehicles == null || it.cameras == null } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val s = vm.stateFlow.value
        assertEquals(listOf("Front Office", "Loading Dock"), vm.mapGroupsToPreviewItems(s.people!!).map { it.cameraName })
        assertEquals(listOf("Loading Dock"), vm.mapGroupsToPreviewItems(s.vehicles!!).map { it.cameraName })
        assertEquals(listOf("Front Office" to 1, "Loading Dock" to 2), vm.mapCamerasToPreviewItems(s.cameras!!).map { it.cameraName to it.counter })
    }
}
