package com.lornelix.core.ui.settings.bridge

import com.lornelix.core.dashboard.openDockBridgeSettings
import com.lornelix.core.testing.Cloud
import com.lornelix.start.Screen
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BridgeTransmitBandwidthTest {
    private val server = Cloud.start()

    @Test
    fun aFixedBandwidthIsSavedAndShownOnReturn() {
        val activity = openDockBridgeSettings(server)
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
