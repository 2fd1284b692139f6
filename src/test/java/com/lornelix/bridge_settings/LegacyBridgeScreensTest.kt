/*
 * This Robolectric test opens the main activity against the fake cloud and signs in. It then hosts
 * the layouts-on-display fragment directly, with a setting item for bridge "1000a001" that has no
 * layouts. It taps "(All cameras)" and then "Save", and checks that the fake server stored
 * ["default"] as the bridge's local display layout ids.
 */
package com.lornelix.bridge_settings

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.bridge_settings.view.layouts_on_display.BridgeSettingLayoutsOnDisplayFragment
import com.lornelix.bridge_settings.viewmodel.UserActionViewModel
import com.lornelix.core.MainActivity
import com.lornelix.core.model.bridge.BridgeSettingValue
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LegacyBridgeScreensTest {
    private val server = Cloud.start()

    @Test
    fun aLayoutPickedForTheLocalDisplayIsSaved() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        // The bridge id is set on the activity-scoped view model before the fragment is added.
        ViewModelProvider(activity)[UserActionViewModel::class.java].bridgeId = "1000a001"
        val item = BridgeSettingsItem.LayoutsOnDisplayItem("Layouts on display", emptyList(),
            BridgeSettingValue.LocalDisplayLayoutIds(arrayOf()))
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BridgeSettingLayoutsOnDisplayFragment::class.java, bundleOf("setting_item" to item))
            .commitNow()
        Screen.settle(500)
        // A null result from Screen.tap counts as a tap that succeeded.
        assertNull(Screen.tap(activity, "(All cameras)", false))
        assertNull(Screen.tap(activity, "Save", false))
        // This settle gives the save time to reach the fake server before the store is read.
        Screen.settle(2000)
        val display = server.store.byId("bridgeSettings", "1000a001")["data"].asJsonObject["localDisplay"].asJsonObject
        // The ids are compared as JSON text.
        assertEquals("[\"default\"]", display["layoutIds"].toString())
    }
}
