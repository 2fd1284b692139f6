/*
 * Drives the support-request activity through its screen. It signs in and saves the cookies from
 * the old cookie call, then builds the activity from an intent with a camera name, address and
 * bridge. It fills the camera username and password through input dialogs, submits, and reads the
 * one feedback record the service stored. The intent's "Axis|M3045" is expected to show up in the
 * message as "Make: Axis".
 */
package com.lornelix.core.dashboard

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.model.Cookies
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.dashboard.view.RequestSupportActivity
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The legacy support request for an unsupported camera, started with the extras its starter gives it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RequestSupportTest {
    private val server = Cloud.start()

    @Test
    fun theRequestReachesTheService() {
        SignedIn.asUser(server)
        // The cookies are saved before the activity is built, so they are already in place when it
        // submits.
        Cookies.saveCookiesFromNetworkResponse(TokenRepository().getOldCookieCall().blockingGet())
        val intent = Intent(ApplicationProvider.getApplicationContext(), RequestSupportActivity::class.java)
            .putExtra("camera_name", "Axis|M3045").putExtra("ip", "cam-7.local").putExtra("bridge", "1000a001")
        val activity = Robolectric.buildActivity(RequestSupportActivity::class.java, intent).setup().get()
        // For each credential row the test taps the row, types into the dialog's input field and
        // taps Save; a non-null return from any Screen call fails the test.
        for ((row, value) in listOf("Camera username" to "root", "Camera password" to "pass-7")) {
            assertNull(Screen.tap(activity, row, false))
            assertNull(Screen.type(activity, "input_dialog_value", value))
            assertNull(Screen.tap(activity, "Save", false))
        }
        assertNull(Screen.tap(activity, "Submit", false))
        // Gives the submission time to reach the service before the store is read.
        Screen.settle(2000)
        // single() also fails the test if the submit stored no feedback record or more than one.
        val sent = server.store.all("feedback").single()
        assertEquals("Request support for camera", sent["subject"].asString)
        val message = sent["message"].asString
        // The whole message is the assertion text, so a failure prints what was sent.
        assertTrue(message, message.contains("Make: Axis") && message.contains("Username: root"))
    }
}
