/*
 * Checks the bridge settings and metrics use cases directly against a local test server, with no
 * screens involved. An update is read back through the get use case to show that only the passed
 * fields changed. A refused update is shown to leave the stored time zone at its seeded value. The
 * metrics tests check list sizes and values derived from the seed, matched by index.
 */
package com.lornelix.core.ui.settings.bridge

import com.lornelix.core.model.bridge.Bandwidth
import com.lornelix.core.model.bridge.BridgeBandwidthSettingType
import com.lornelix.core.model.bridge.LocalDisplay
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.api.bridge_settings.GetBridgeMetricsUseCase
import com.lornelix.core.use_case.api.bridge_settings.GetBridgeSettingsUseCase
import com.lornelix.core.use_case.api.bridge_settings.UpdateBridgeSettingsUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.Result3
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BridgeSettingsTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts its own server and
     * signs in before any use case is called.
     */
    init {
        SignedIn.asUser(Cloud.start())
    }

    /**
     * The cast fails the test right here if the read did not succeed; the two .data steps unwrap
     * the result and then the settings body.
     */
    private fun settings(id: String) = (runBlocking { GetBridgeSettingsUseCase()(id) } as Result2.Success).data.data

    @Test
    fun aSettingsChangeReachesTheServerAndLeavesTheRestAlone() = runBlocking {
        val result = UpdateBridgeSettingsUseCase()("1000a001", timeZone = "Europe/London",
            localDisplay = LocalDisplay(monitorEnabled = true),
            bandwidth = Bandwidth(4.0, BridgeBandwidthSettingType.FIXED))
        assertEquals(Result3.Success, result)
        val after = settings("1000a001")
        assertEquals("Europe/London", after.timeZone)
        // Only monitorEnabled was passed; browserEnabled and the empty layoutIds must come from
        // the stored record, so the update merges fields rather than replacing the whole object.
        assertEquals(LocalDisplay(browserEnabled = true, monitorEnabled = true, layoutIds = emptyList()), after.localDisplay)
        assertEquals(Bandwidth(4.0, BridgeBandwidthSettingType.FIXED), after.bandwidth)
        // upnpEnabled was not part of the call at all, so it must keep its seeded value.
        assertEquals(true, after.upnpEnabled)
    }

    @Test
    fun aRefusedChangeIsAFailureAndChangesNothing() = runBlocking {
        assertTrue(UpdateBridgeSettingsUseCase()("1000a001", timeZone = "Mars/Olympus") is Result3.Failure)
        // The seeded time zone is still there, so a refused change writes nothing.
        assertEquals("Europe/Amsterdam", settings("1000a001").timeZone)
    }

    @Test
    fun metricsPairDiskAndAvailableByIndex() = runBlocking {
        val metrics = (GetBridgeMetricsUseCase()("1000a001") as Result2.Success).data
        assertEquals(3, metrics.measuredBandwidth.size)
        // Entry 0 of availableStorage is computed from the seed's disk and available figures at
        // index 0: their difference multiplied by the factor written here, to within 1e-9.
        assertEquals((1048576000.0 - 524288000.0) * 9.5367431640625E-7, metrics.availableStorage[0].value, 1e-9)
    }

    @Test
    fun storageSavedIsInMegabytes() = runBlocking {
        val metrics = (GetBridgeMetricsUseCase()("1000a001") as Result2.Success).data
        // The saved-storage value is reported in megabytes, so the first entry reads 1800.0.
        assertEquals(1800.0, metrics.bridgeDeltaStorage[0].value, 1e-6)
    }
}
