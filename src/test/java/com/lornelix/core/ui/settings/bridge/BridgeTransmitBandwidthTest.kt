package com.lornelix.core.ui.settings.bridge

import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import com.google.android.material.slider.Slider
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
class BridgeTransmitBandwidthTest {
    private val server = Cloud.start()

    @Test
    fun aFixedBandwidthIsSavedAndShownOnReturn() {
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
        Screen.tap(activity, "Bridge settings", false)
        Screen.settle(2000)
        assertNull(Screen.tap(activity, "Transmit bandwidth", false))
        Screen.settle(1000)
        assertTrue(Screen.dump(activity), Screen.dump(activity).contains("50 %"))

        assertNull(Screen.tap(activity, "Fixed", false))
        (Screen.find(activity, "slider", { it is Slider }, { false }).view() as Slider).value = 20f
        Screen.settle(300)
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(2000)
        val bandwidth = server.store.byId("bridgeSettings", "1000a001")["data"].asJsonObject["bandwidth"].asJsonObject
        assertEquals("fixed", bandwidth["mode"].asString)
        assertEquals(20.0, bandwidth["limit"].asDouble, 0.0)

        assertNull(Screen.tap(activity, "Transmit bandwidth", false))
        Screen.settle(1000)
        assertTrue(Screen.dump(activity), Screen.dump(activity).contains("20 Mbps"))
    }
}
