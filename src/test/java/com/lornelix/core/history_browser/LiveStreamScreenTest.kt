/*
 * openLiveView builds HistoryBrowserActivity from the intent that Destination.CameraDetails
 * navigation starts, waits up to 10 seconds for LiveStreamFragment to be the last child fragment,
 * then settles a further 300 ms. It is internal, so other test classes in the module call it, as
 * IoPortsTest does. One test checks a camera's toolbar name and which buttons its capabilities
 * show; the other opens a fisheye camera's viewport list, picks an entry and switches vPTZ on.
 */
package com.lornelix.core.history_browser

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.lornelix.core.R
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.history_browser.HistoryBrowserActivity
import com.lornelix.core.ui.history_browser.live.LiveStreamFragment
import com.lornelix.core.use_case.device.camera.GetCameraUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.getLastChildFragment
import com.lornelix.start.Screen
import destinations.Destination
import kotlinx.coroutines.runBlocking
import navigation.navigate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The live view of the seed camera [cameraId], opened as a tap on its tile opens it. */
internal fun openLiveView(cameraId: String): HistoryBrowserActivity {
    // The cast throws if the camera lookup does not succeed, failing the caller right here.
    val camera = (runBlocking { GetCameraUseCase().getCamera(cameraId) } as Result2.Success).data
    Destination.CameraDetails(camera).navigate()
    // Robolectric records started activities instead of launching them; the recorded intent is
    // read back to build the activity by hand.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val activity = Robolectric.buildActivity(HistoryBrowserActivity::class.java, intent).setup().get()
    val end = System.currentTimeMillis() + 10_000
    // The loop ends either on the fragment or at the deadline and fails nothing itself; callers'
    // assertions catch a live view that never appeared.
    while (activity.supportFragmentManager.getLastChildFragment() !is LiveStreamFragment && System.currentTimeMillis() < end) Screen.settle(50)
    Screen.settle(300)
    return activity
}

/** A tapped camera opens its live view: the camera's name in the toolbar and the controls its capabilities give. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LiveStreamScreenTest {
    init { Cloud.start().also { SignedIn.asUser(it) } }

    @Test
    fun aTappedCameraShowsItsLiveViewWithItsControls() {
        // "1000f0a2" is the camera PtzTest treats as PTZ-capable, so the PTZ button should show
        // while, with no viewports, vPTZ stays hidden.
        val activity = openLiveView("1000f0a2")

        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Front Office"))
        assertTrue(screen, activity.findViewById<View>(R.id.ptz_button).isShown)
        assertFalse(screen, activity.findViewById<View>(R.id.vptz).isShown) // no viewports, no vPTZ button
    }

    @Test
    fun aFisheyeCamerasViewportsListAndOneIsPicked() {
        val activity = openLiveView("1000f0a1")
        assertNull(Screen.tap(activity, "Viewports", false))
        Screen.settle(300)
        val list = Screen.dump(activity)
        // Quoted forms match whole viewport names, so partial matches inside other labels do not
        // count.
        assertTrue(list, list.contains("\"Dock overview\"") && list.contains("\"Gate and ramp\""))

        assertNull(Screen.tap(activity, "Gate and ramp", false))
        Screen.settle(300)
        // Picking an entry is expected to close the list and make the vPTZ button visible.
        assertFalse(activity.findViewById<View>(R.id.options_list_view).isShown)
        val vptz = activity.findViewById<ImageView>(R.id.vptz)
        assertTrue(vptz.isShown)
        vptz.performClick() // on: its icon turns from grey to white
        Screen.settle(300)
        assertEquals(Color.WHITE, vptz.imageTintList!!.defaultColor)
    }
}
