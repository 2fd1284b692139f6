/*
 * Drives the add-device screens of MainActivity against the Cloud server and checks what each add
 * leaves in the server's store. It covers a camera seen by a bridge, a camera added by MAC
 * address, and a bridge added by a connect ID that is either typed or scanned. Each test builds
 * the activity with nav(), which also signs in, then navigates straight to a destination by its
 * action id. It then feeds label-and-text steps to act(), which settles the screen after each one.
 * Results are looked up in server.store by collection and field.
 */
package com.lornelix.core.dashboard

import android.app.Activity
import android.content.Intent
import com.google.zxing.client.android.Intents
import com.lornelix.core.ui.dashboard.view.CapturePortraitActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.R
import com.lornelix.core.model.device.AvailableDevice
import com.lornelix.core.model.device.AvailableDeviceState
import com.lornelix.core.model.device.AvailableDeviceType
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.dashboard.view.add_camera.AddCameraV3FragmentNavArgs
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Adding devices as the dashboard routes them: its add buttons' action ids and an available device on a bridge (action_addCameraV3Fragment). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AddDevicesTest {
    /**
     * Started as a field initializer, so Cloud.start() runs for each test method, since JUnit
     * builds a new instance per test.
     */
    private val server = Cloud.start()
    /**
     * Set by nav(); act() and the screen dumps read it, so nav() must run before either.
     */
    private lateinit var activity: MainActivity

    /**
     * Builds and starts MainActivity, calls SignedIn.asUser(server) only after the activity is set
     * up, and returns the main nav host's controller. Calling it again builds a second activity
     * and reassigns activity.
     */
    private fun nav(): NavController {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        return (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * Each step is a label and a text. A null text taps the view found by that label; any other
     * text, even an empty one, is typed into it. The helper's result must be null, otherwise the
     * assertion fails with the label as its message.
     */
    private fun act(vararg steps: Pair<String, String?>) = steps.forEach { (what, text) ->
        assertNull(what, if (text == null) Screen.tap(activity, what, false) else Screen.type(activity, what, text))
        Screen.settle(800)
    }

    /**
     * Finds a camera in the server's cameras collection by name; the tests treat a null result as
     * "not created".
     */
    private fun camera(name: String) = server.store.by("cameras", "name", name)

    @Test
    fun aCameraFoundOnABridgeIsAddedWithItsCredentialsAndTags() {
        // Builds the device the route takes as nav args. The bridge listed in visibleByBridges
        // must later appear as the added camera's bridgeId.
        val device = AvailableDevice("a0000001", AvailableDeviceType.CAMERA, AvailableDeviceState.ADDABLE, false,
            "Axon", "M3106", ipAddress = "10.143.0.21", visibleByBridges = listOf("1000a001"))
        nav().navigate(R.id.action_addCameraV3Fragment, bundleOf("data" to AddCameraV3FragmentNavArgs(device)))
        Screen.settle(1500)
        // The dump is passed as the failure message, so a missing bridge name shows what was on
        // screen.
        assertTrue(Screen.dump(activity), Screen.dump(activity).contains("Dock bridge"))
        // Pressing Add with an empty name must show the validation message and store no camera.
        act("Camera name" to "", "Add" to null)
        assertTrue(Screen.dump(activity).contains("The camera name cannot be empty"))
        assertNull("nothing is sent without a name", camera(""))
        // The tag steps run before Add, so the tag is in what is sent; it is read back as the JSON
        // array ["outdoor"].
        act("Camera name" to "Dock East", "Camera username" to "root", "Camera password" to "p4ss",
            "Tags" to null, "add tag" to "outdoor", "Done" to null, "Add" to null)
        val added = camera("Dock East")
        assertEquals("1000a001", added["bridgeId"].asString)
        assertEquals("[\"outdoor\"]", added["tags"].toString())
        // Credentials are kept in a separate cameraCredentials collection, keyed by the new
        // camera's id.
        assertEquals("root", server.store.byId("cameraCredentials", added["id"].asString)["username"].asString)
        // Adding consumes the available device, so its entry disappears from availableDevices.
        assertNull("no longer available", server.store.byId("availableDevices", "a0000001"))
    }

    @Test
    fun aCameraIsAddedDirectToTheCloudByItsMacAddress() {
        // The form is found by its field labels and placeholder text, not by view ids.
        nav().navigate(R.id.empty_action_four)
        Screen.settle(1000)
        act("Camera name" to "Lobby east", "AA:BB:CC:DD:EE:FF" to "ac:cc:8e:01:02:03")
        // The MAC is typed in lower case and shown upper-cased, but the store keeps it as typed
        // under deviceInfo.macAddress. No bridgeId is set.
        assertTrue(Screen.dump(activity).contains("AC:CC:8E:01:02:03"))
        act("Add camera" to null)
        val added = camera("Lobby east")
        assertEquals("ac:cc:8e:01:02:03", added.getAsJsonObject("deviceInfo")["macAddress"].asString)
        assertNull(added["bridgeId"])
    }

    @Test
    fun aBridgeIsAddedByItsConnectIdOnce() {
        nav().navigate(R.id.empty_action_one)
        Screen.settle(1000)
        act("Bridge name" to "Warehouse bridge", "XXXX-XXXX-XXXX-XXXX" to "K7QD-3MZP-88XA-J2TW", "Add bridge" to null)
        val added = server.store.by("bridges", "name", "Warehouse bridge")
        // The serial number is not among the typed values, so it must come from the server's
        // record for this connect ID.
        assertEquals("A1B2-BR330-0004", added.getAsJsonObject("deviceInfo")["serialNumber"].asString)
        // A second nav() builds a new activity on the same server, so the second add meets the
        // store the first add changed.
        nav().navigate(R.id.empty_action_one)
        Screen.settle(1000)
        act("Bridge name" to "Again", "XXXX-XXXX-XXXX-XXXX" to "K7QD-3MZP-88XA-J2TW", "Add bridge" to null)
        assertNull("a connect ID is claimed once", server.store.by("bridges", "name", "Again"))
        // Either error text passes; the test only requires that some failure is shown and that no
        // second bridge is stored.
        assertTrue(Cloud.waitFor { Screen.dump(activity).let { it.contains("This bridge is already added") || it.contains("Something went wrong") } })
    }

    @Test
    fun aBridgeIsAddedByScanningItsQrCodeWithItsInstallGuideAtHand() {
        nav().navigate(R.id.empty_action_one)
        Screen.settle(1000)
        // The install guide is opened and closed before the name field and the scan icon are used.
        act("How to install" to null)
        assertTrue(Screen.dump(activity).contains("How to install a bridge"))
        // Tapping the view labelled endIcon must start CapturePortraitActivity for a result, which
        // is checked next.
        act("Close" to null, "Bridge name" to "Gate bridge", "endIcon" to null)
        val scanner = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CapturePortraitActivity::class.java.name, scanner.intent.component!!.className)
        // Answers that request with RESULT_OK and a ZXing scan intent carrying the code in
        // Intents.Scan.RESULT, so the field receives the code without a camera.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK,
            Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "P4RT-9WLC-2HBN-6XQE"))
        Screen.settle(800)
        act("Add bridge" to null)
        // The scanned code is stored as the bridge's connectId, which shows that the scan filled
        // the field.
        assertEquals("P4RT-9WLC-2HBN-6XQE", server.store.by("bridges", "name", "Gate bridge")
            .getAsJsonObject("deviceInfo")["connectId"].asString)
    }
}
