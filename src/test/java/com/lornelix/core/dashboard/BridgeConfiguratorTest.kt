/*
 * Tests the bridge configurator against a local bridge server, built from the seed file's
 * localBridge entry and started on port 33000, together with the Cloud server used for sign-in.
 * login() makes the app's bridge manager probe the bridge and checks that the probe started
 * BridgeConfiguratorActivity. It then builds that activity from the same intent and submits the
 * credentials. Each test taps menu and toolbar labels and reads the outcome from the latest toast,
 * from the top fragment, and from bridge.state, the JSON the bridge server holds. Tests that
 * preset bridge.state change it before login(), so the configurator loads the changed values.
 */
package com.lornelix.core.dashboard

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.lornelix.core.AppCoordinator
import com.lornelix.core.R
import com.lornelix.core.component.bridge_configurator.view.BridgeConfiguratorActivity
import com.lornelix.core.component.text_field.EenRoundedConditionTextField
import com.lornelix.core.component.text_field.EenTextField
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stub.server.StandInBridge

/** A bridge on the phone's network (the stand-in on the app's bridge port): the app's probe opens the configurator. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BridgeConfiguratorTest {
    /**
     * Fields initialize in declaration order: the cloud server, then the seed, then the bridge
     * built from that seed.
     */
    private val server = Cloud.start()
    /**
     * The path is relative, so it resolves against the test process's working directory.
     */
    private val seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).asJsonObject
    /**
     * Started for each test instance and stopped after every test by stopBridge.
     */
    private val bridge = StandInBridge(seed.getAsJsonObject("localBridge"), 33000).start()

    /**
     * Kept so the recreate test can rebuild the same activity; it is set in login().
     */
    private lateinit var controller: ActivityController<BridgeConfiguratorActivity>

    @After
    fun stopBridge() = bridge.stop()

    /**
     * The order is required. The user is signed in before keepAlive, and the sleep plus settle
     * give the probe time to reach the bridge and start the activity. Only then is the started
     * intent read from the shadow application. The activity is built from that exact intent, so
     * whatever the probe put in it arrives. The username is always admin, so the outcome depends
     * only on the password.
     */
    private fun login(password: String): BridgeConfiguratorActivity {
        SignedIn.asUser(server)
        val app = RuntimeEnvironment.getApplication() as AppCoordinator
        app.getBridgeManager().keepAlive(app)
        Thread.sleep(1000)
        Screen.settle(300)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BridgeConfiguratorActivity::class.java.name, started.component!!.className)
        controller = Robolectric.buildActivity(BridgeConfiguratorActivity::class.java, started).setup()
        val activity = controller.get()
        Screen.settle(500)
        activity.findViewById<EenRoundedConditionTextField>(R.id.username_field).text = "admin"
        activity.findViewById<EenRoundedConditionTextField>(R.id.password_field).text = password
        activity.findViewById<View>(R.id.login_material_button).performClick()
        // The login request goes to the bridge server, so the test sleeps before settling; callers
        // then check which fragment is on top.
        Thread.sleep(1000)
        Screen.settle(1000)
        return activity
    }

    @Test
    fun theProbeOpensTheConfiguratorAndItsLoginReachesTheMenu() {
        // The last fragment in the manager is the one on top; after a good login it is the menu.
        val activity = login("bridge-pass-1")
        assertEquals("MenuBridgeConfiguratorFragment",
            activity.supportFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun aWrongBridgePasswordKeepsTheLogin() {
        // With a rejected password, the login fragment stays on top.
        val activity = login("not-the-password")
        assertEquals("LoginBridgeConfiguratorFragment",
            activity.supportFragmentManager.fragments.last().javaClass.simpleName)
    }

    /** A menu row or toolbar button, found by the label the user reads; then the bridge's answer. */
    private fun tap(activity: BridgeConfiguratorActivity, label: String) {
        // A non-null result from Screen.tap fails with the label as the message; the sleep gives
        // the bridge time to reply before the settle.
        assertNull(label, Screen.tap(activity, label, false))
        Thread.sleep(500)
        Screen.settle(1000)
    }

    /** Types into an address field and presses the keyboard's Done, which commits it. */
    private fun enter(activity: BridgeConfiguratorActivity, field: Int, text: String) {
        // The given id names the whole field, so the EditText is looked up as its value_input
        // child.
        val input = activity.findViewById<View>(field).findViewById<EditText>(R.id.value_input)
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * Reads wan0 from the bridge server's state on each call, so it sees what the app saved and
     * can also be edited before login.
     */
    private fun wan() = bridge.state.getAsJsonObject("personality").getAsJsonObject("network").getAsJsonObject("wan0")

    @Test
    fun aStaticWanAddressIsSavedFromTheToolbar() {
        val activity = login("bridge-pass-1")
        tap(activity, "WAN")
        tap(activity, "Static address")
        // Address, netmask and gateway are each committed with Done before Save.
        enter(activity, R.id.address_field, "192.168.7.20")
        enter(activity, R.id.netmask_field, "255.255.255.0")
        enter(activity, R.id.gateway_field, "192.168.7.1")
        tap(activity, "Save")
        // The wait's result is not asserted; the toast check below fails if no toast came.
        Cloud.waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Configuration saved", ShadowToast.getTextOfLatestToast())
        // After a static save, the bridge state marks the WAN with method manual.
        assertEquals("manual", wan()["method"].asString)
        assertEquals("192.168.7.20", wan()["ipaddr"].asString)
        assertEquals("MenuBridgeConfiguratorFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun aWanAddressTheBridgeRejectsShowsItsReasonAndSavesNothing() {
        val activity = login("bridge-pass-1")
        tap(activity, "WAN")
        tap(activity, "Static address")
        // The address 192.168.7 has only three parts. The toast shows the bridge's own rejection
        // text, method stays auto, and the WAN screen stays on top.
        enter(activity, R.id.address_field, "192.168.7")
        enter(activity, R.id.netmask_field, "255.255.255.0")
        tap(activity, "Save")
        Cloud.waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Invalid ipaddr.", ShadowToast.getTextOfLatestToast())
        assertEquals("auto", wan()["method"].asString)
        assertEquals("WanBridgeConfiguratorFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun aStaticWanKeepsItsOnlyDnsServerWhenSaved() {
        // The WAN is preset to static with a single DNS server before login, so a save without
        // edits must send that DNS list back unchanged.
        wan().addProperty("method", "manual")
        wan().addProperty("ipaddr", "192.168.7.20")
        wan().addProperty("netmask", "255.255.255.0")
        wan().add("dns", JsonParser.parseString("[\"9.9.9.9\"]"))
        val activity = login("bridge-pass-1")
        tap(activity, "WAN")
        tap(activity, "Save")
        Cloud.waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Configuration saved", ShadowToast.getTextOfLatestToast())
        assertEquals("9.9.9.9", wan()["dns"].asJsonArray[0].asString)
    }

    @Test
    fun aDhcpSaveThatFailsKeepsTheStaticFormsValues() {
        wan().addProperty("method", "manual")
        wan().addProperty("ipaddr", "192.168.7.20")
        val activity = login("bridge-pass-1")
        tap(activity, "WAN")
        tap(activity, "Automatic (DHCP)")
        // Stopping the bridge after choosing DHCP makes the save fail. Switching back to Static
        // address must still show the address loaded at login.
        bridge.stop()
        tap(activity, "Save")
        Cloud.waitFor { ShadowToast.getTextOfLatestToast() == "Communication with the bridge failed" }
        tap(activity, "Static address")

        assertEquals("192.168.7.20", activity.findViewById<EenTextField>(R.id.address_field).value)
    }

    @Test
    fun theCameraLanDhcpServerIsTurnedOffFromTheToolbar() {
        val activity = login("bridge-pass-1")
        tap(activity, "Camera LAN")
        tap(activity, "DHCP server off")
        tap(activity, "Save")
        Cloud.waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Bridge settings saved", ShadowToast.getTextOfLatestToast())
        val camlan = bridge.state.getAsJsonObject("personality").getAsJsonObject("network").getAsJsonObject("camlan0")
        assertFalse(camlan["dhcp"].asBoolean)
        assertEquals("10.143.0.1", camlan["ipaddr"].asString)
    }

    @Test
    fun aNewBridgePasswordIsSentOnceBothFieldsMatch() {
        val activity = login("bridge-pass-1")
        tap(activity, "Change password")
        // The confirmation differs from the new password, so Save must show the mismatch message
        // and leave the bridge's password unchanged.
        Screen.type(activity, "New password", "harbor-bridge-9")
        Screen.type(activity, "Confirm the new password", "harbor-bridge")
        tap(activity, "Save")
        assertTrue(Screen.dump(activity), Screen.dump(activity).contains("The passwords do not match"))
        assertEquals("bridge-pass-1", bridge.state["password"].asString)

        // Correcting only the confirmation field is enough for the second Save to send the new
        // password.
        Screen.type(activity, "Confirm the new password", "harbor-bridge-9")
        tap(activity, "Save")
        Cloud.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast())
        assertEquals("harbor-bridge-9", bridge.state["password"].asString)
    }

    @Test
    fun networkDiagnosticsRunUntilTheBridgeIsDone() {
        val activity = login("bridge-pass-1")
        tap(activity, "Network diagnostics")
        // A long settle lets the diagnostics run until the bridge finishes. The log then holds
        // both interfaces, and the save and aux buttons are shown.
        Screen.settle(5000)

        val log = activity.findViewById<TextView>(R.id.diagnosticsTextView).text.toString()
        assertTrue(log, log.contains("wan0: no address") && log.contains("camlan0: 10.143.0.1"))
        assertTrue(activity.findViewById<View>(R.id.saveTextView).isShown)
        assertTrue(activity.findViewById<View>(R.id.auxTextView).isShown)
    }

    /** The diagnostics screen is re-created with its activity (a rotation) and runs again. */
    @Test
    fun networkDiagnosticsComeBackWithARecreatedActivity() {
        tap(login("bridge-pass-1"), "Network diagnostics")
        // recreate() destroys and rebuilds the activity, so reads go through controller.get() to
        // reach the new instance, and the test waits while the run starts over.
        controller.recreate()

        // A lambda, so each poll reads the text view of whichever activity is current.
        val log = { controller.get().findViewById<TextView>(R.id.diagnosticsTextView).text.toString() }
        val shown = Cloud.waitFor { log().contains("wan0: no address") }
        assertTrue(log(), shown)
    }

    @Test
    fun diagnosticsSendOpensTheShareChooserWithTheReportAttached() {
        val activity = login("bridge-pass-1")
        tap(activity, "Network diagnostics")
        Screen.settle(5000)
        tap(activity, "Send")

        // The next started activity is the chooser. The intent it wraps carries the report as an
        // EXTRA_STREAM Uri, which is read through the content resolver to check that it holds the
        // same log lines.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share network diagnostics", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val report = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val text = activity.contentResolver.openInputStream(report)!!.reader().readText()
        assertTrue(text, text.contains("wan0: no address") && text.contains("camlan0: 10.143.0.1"))
    }
}
