/*
 * The fake cloud is set up so camera "1000f0a1" keeps 365 cloud days and has the preview-only
 * retention flag. CameraSettingsFragment is then hosted in the main activity, given the camera
 * fetched through VMSCameraAPIClient, and scrolled to its Retention section. The test checks that
 * the row shows "180 days" and not "1 year". It then checks that tapping "Cloud retention"
 * publishes an options item with exactly one option whose raw value matches the shown value, and
 * that this value is "180".
 */
package com.lornelix.camera_settings

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lornelix.camera_settings.api.VMSCameraAPIClient
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.util.CameraSettingsUtil
import com.lornelix.camera_settings.view.settings.CameraSettingsAdapter
import com.lornelix.camera_settings.view.settings.CameraSettingsFragment
import com.lornelix.camera_settings.viewmodel.UserActionViewModel
import com.lornelix.core.MainActivity
import com.lornelix.core.R
import com.lornelix.core.api.login.TokenRepository
import com.lornelix.core.model.Cookies
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.util.CoreHolder
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The legacy settings list (hosted without CameraSettingsRootActivity, whose onCreate needs wlSettings) of a camera
 * whose cloud keeps previews only: its cloud retention is one of the preview-only options.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LegacyCameraRetentionTest {
    private val server = Cloud.start()

    @Test
    fun aPreviewOnlyCamerasCloudRetentionIsOneOfThePreviewOptions() {
        // Loading Dock keeps a year in the cloud, previews only: a year is no preview-only option
        server.store.byId("cameraSettings", "1000f0a1")["data"].asJsonObject["retention"].asJsonObject.addProperty("cloudDays", 365)
        val camera = server.store.byId("cameras", "1000f0a1")
        // legacySettings may be missing from the stored camera, so it is created before the flag
        // is added.
        if (!camera.has("legacySettings")) camera.add("legacySettings", JsonObject())
        camera.getAsJsonObject("legacySettings").addProperty("preview_only_cloud_retention", 1)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        Cookies.saveCookiesFromNetworkResponse(TokenRepository().getOldCookieCall().blockingGet())
        val client = VMSCameraAPIClient(CoreHolder.holder.networkManager)
        val viewModel = ViewModelProvider(activity)[UserActionViewModel::class.java]
        viewModel.userPermissions.value = "account_superuser"
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CameraSettingsFragment::class.java, bundleOf("camera_name" to "Loading Dock", "camera_offset" to 0))
            .commitNow()
        // The camera reaches the fragment through the view model's onCameraUpdate, called after
        // the fragment has been added.
        viewModel.onCameraUpdate(client.getCamera("1000f0a1").blockingGet())
        Screen.settle(500)
        // The list scrolled to its Retention section
        val list = activity.findViewById<RecyclerView>(R.id.recycler_settings)
        // indexOfFirst gives -1 when no header named "Retention" exists.
        val retention = (list.adapter as CameraSettingsAdapter).items.indexOfFirst { it is CameraSettingsItem.HeaderItem && it.name == "Retention" }
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(retention, 0)
        Screen.settle(500)

        val screen = Screen.dump(activity)
        // The dump is passed as the assertion message so a failure prints the whole screen; the
        // quotes limit the match to a whole text value.
        assertTrue(screen, screen.contains("\"180 days\""))
        assertFalse(screen, screen.contains("\"1 year\""))
        // Picked, the row opens its options with the shown value among them
        assertNull(screen, Screen.tap(activity, "Cloud retention", false))
        // Tapping the row puts the chosen item into fromSettings, and the cast fails the test if
        // that item is not an options item.
        val picked = viewModel.fromSettings.value as CameraSettingsItem.OptionsItem
        // The options are filtered by the raw value of the shown one, so the list ["180"] means
        // the value appears among them exactly once and equals 180.
        assertEquals(listOf("180"), picked.options.map { it.rawValue }.filter { it == CameraSettingsUtil.getRawStringValue(picked.value) })
    }
}
