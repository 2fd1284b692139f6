package com.lornelix.core.ui.settings.bridge

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.lornelix.core.dashboard.openDockBridgeSettings
import com.lornelix.core.testing.Cloud
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BridgeSettingsHomeTest {
    private val server = Cloud.start()

    @Test
    fun aBridgesMenuOpensItsSettingsAndANewNameReachesTheServer() {
        val activity = openDockBridgeSettings(server)
        var screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("BridgeSettingsHomeFragment") && screen.contains("Europe/Amsterdam") &&
            screen.contains("Loading dock"))

        val name = Screen.find(activity, "name", { it is EditText }, { false }).view() as EditText
        name.setText("Dock bridge east")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screen.settle(1500)
        assertEquals("Dock bridge east", server.store.byId("bridges", "1000a001")["name"].asString)
        screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Dock bridge east"))
    }
}
