/*
 * These are two Robolectric tests of CameraIOSettingsFragment, hosted directly in MainActivity
 * against the fake cloud. Each test signs in, saves cookies, loads account "00042001" and camera
 * "1000f0a1", and builds a CameraIOItems item from the camera's active IO settings and alert
 * settings. The first test sends CameraUpdated events to updateCameraSettings, enables an input
 * with an alert on work hours, saves, and checks that the stored schedule runs from 9 to 17. The
 * second test starts an output test, sees its "Connecting to" text, re-creates the activity and
 * expects the same text again.
 */
package com.lornelix.camera_settings

import androidx.core.os.bundleOf
import com.lornelix.camera_settings.api.VMSCameraAPIClient
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionDispatcher
import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionEvent
import com.lornelix.camera_settings.view.iosettings.CameraIOSettingsFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.api.AccountRepository
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.model.Cookies
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.util.CoreHolder
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The legacy Inputs screen (hosted without CameraSettingsRootActivity, whose onCreate needs wlSettings): an input enabled with an alert on work hours is saved. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LegacyIoSettingsTest {
    private val server = Cloud.start()

    @Test
    fun anInputsAlertScheduleIsSaved() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        Cookies.saveCookiesFromNetworkResponse(TokenRepository().getOldCookieCall().blockingGet())
        val client = VMSCameraAPIClient(CoreHolder.holder.networkManager)
        // The account is stored on CoreHolder before the fragment is built.
        CoreHolder.holder.account = AccountRepository(CoreHolder.holder.networkManager).fetchAccount("00042001").blockingGet()
        val camera = client.getCamera("1000f0a1").blockingGet()
        // The Inputs row as the legacy settings list builds it; its save goes out as the coordinator sends it
        val active = camera.cameraParameters.cameraActiveSettings
        // The !! fails the test at once if the fetched camera has no IO settings.
        val item = CameraSettingsItem.CameraIOItems("Inputs", active.cameraIO!!.default.inputs, active.cameraIOInputConfig,
            alertThrottleTypes = camera.settings.alertThrottleTypes, alertThrottleHourLimits = camera.settings.alertThrottleHourLimits,
            alertThrottleSeconds = camera.settings.alertThrottleSeconds, alertModes = camera.settings.alertModes,
            alertLevels = camera.settings.alertLevels, allUsers = client.getAllUsers().blockingGet(),
            selectedUsers = camera.settings.alertNotifications ?: emptyMap(),
            schedules = camera.cameraParameters.cameraUserSettings.cameraScheduledAlerts, cameraId = camera.id)
        // Each CameraUpdated event from the dispatcher is sent to the fake server with
        // updateCameraSettings; the subscription is made before the fragment is added, so no save
        // is missed.
        val saves = UserActionDispatcher.getUserActionObservable().ofType(UserActionEvent.CameraUpdated::class.java)
            .flatMapCompletable { client.updateCameraSettings(camera.id, it.settingValue) }.subscribe()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CameraIOSettingsFragment::class.java, bundleOf("setting_item" to item))
            .commitNow()
        Screen.settle(500)
        // Taps find views by their id name as well as by text, and the dump is printed if a tap
        // fails.
        assertNull(Screen.dump(activity), Screen.tap(activity, "switch_enable_io", false))
        assertNull(Screen.dump(activity), Screen.tap(activity, "switch_alert", false))
        assertNull(Screen.tap(activity, "spinner_when", false))
        // This waits for the spinner's list to open before its "Work hours" entry is tapped.
        Screen.settle(300)
        assertNull(Screen.dump(activity), Screen.tap(activity, "Work hours", false))
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(2000)
        // The forwarding is disposed only after the save has had time to reach the server.
        saves.dispose()
        // The schedule is read back from the camera's legacySettings under the key
        // "csIO_10a0p001"; its start and end hours are joined and expected to be "9-17".
        val schedule = server.store.byId("cameras", "1000f0a1")["legacySettings"].asJsonObject["schedules"].asJsonObject["csIO_10a0p001"].asJsonObject
        assertEquals("9-17", "${schedule["start"].asJsonObject["hours"]}-${schedule["end"].asJsonObject["hours"]}")
    }

    /** The Outputs screen's output test shows its progress dialog; the activity is re-created (a rotation) while it shows. */
    @Test
    fun theOutputTestsProgressDialogComesBackWithARecreatedActivity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle(500)
        SignedIn.asUser(server)
        Cookies.saveCookiesFromNetworkResponse(TokenRepository().getOldCookieCall().blockingGet())
        val client = VMSCameraAPIClient(CoreHolder.holder.networkManager)
        CoreHolder.holder.account = AccountRepository(CoreHolder.holder.networkManager).fetchAccount("00042001").blockingGet()
        val camera = client.getCamera("1000f0a1").blockingGet()
        // The Outputs row as the legacy settings list builds it
        val active = camera.cameraParameters.cameraActiveSettings
        val item = CameraSettingsItem.CameraIOItems("Outputs", active.cameraIO!!.default.outputs, config = active.cameraIOOutputConfig,
            state = active.cameraIOOutputState.current, alertThrottleTypes = camera.settings.alertThrottleTypes,
            alertThrottleHourLimits = camera.settings.alertThrottleHourLimits, alertThrottleSeconds = camera.settings.alertThrottleSeconds,
            alertModes = camera.settings.alertModes, alertLevels = camera.settings.alertLevels, allUsers = client.getAllUsers().blockingGet(),
            selectedUsers = camera.settings.alertNotifications ?: emptyMap(),
            schedules = camera.cameraParameters.cameraUserSettings.cameraScheduledAlerts, timezoneOffset = 0, cameraId = camera.id)
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CameraIOSettingsFragment::class.java, bundleOf("setting_item" to item))
            .commitNow()
        Screen.settle(500)
        // The first output's name is used both to start its test and to find the dialog's text.
        val output = item.items!!.first().name!!
        (controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as CameraIOSettingsFragment).onTestBtnClicked(output, 0)
        Screen.settle(500)
        assertTrue(Screen.dump(controller.get()), Screen.dump(controller.get()).contains("Connecting to $output"))

        // recreate destroys and rebuilds the activity as a rotation does, and the dialog's text
        // must appear again in the new activity.
        controller.recreate()
        Screen.settle(500)
        // After the rebuild, controller.get() returns the new activity.
        val screen = Screen.dump(controller.get())
        assertTrue(screen, screen.contains("Connecting to $output"))
    }
}
