package com.lornelix.core.ui.settings.bridge

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BridgeSettingsHomeTest {
    private val server = Cloud.start()

    @Test
    fun aBridgesMenuOpensItsSettingsAndANewNameReachesTheServer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(MainNavDirections.actionToDownloadsHome())
        Screen.settle(2000)
        Screen.tap(activity, "Bridges", false)
        Screen.settle(2000)
        Screen.tap(activity, "Dock bridge", true)
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Bridge settings", false))
        Screen.settle(2000)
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
