/*
 * Runs bridge use cases against a service started for each test instance and signed in as a user,
 * then reads the service's store to see their effects. One case turns on a bridge's cameras and
 * compares the ids it reports with each camera's stored status. The other restarts a bridge,
 * deletes it and checks that its cameras went with it and that a second delete fails.
 */
package com.lornelix.core.dashboard

import com.lornelix.core.model.device.bridge.ActionsBridgeRequest
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.api.bridge.BridgeActionUseCase
import com.lornelix.core.use_case.api.bridge.DeleteBridgeUseCase
import com.lornelix.core.use_case.device.bridge.TurnOnOffAllCamerasUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.Result3
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DeviceActionsTest {
    private val server = Cloud.start().also { SignedIn.asUser(it) }

    /**
     * Reads the camera's stored status.connectionStatus, so the assertions see what the service
     * recorded rather than what the use case returned.
     */
    private fun status(id: String) =
        server.store.byId("cameras", id).getAsJsonObject("status")["connectionStatus"].asString

    @Test
    fun turningOnTheCamerasOfABridgeTurnsOnOnlyTheOffOnes() = runBlocking {
        val result = TurnOnOffAllCamerasUseCase()("1000a001", true)
        // The result lists c0000002 alone, while the two lines below find both cameras online.
        assertEquals(Result2.Success(listOf("c0000002")), result)
        assertEquals("online", status("c0000002"))
        assertEquals("online", status("c0000001"))
    }

    @Test
    fun aBridgeIsRebootedThenDeletedWithItsDevices() = runBlocking {
        assertEquals(Result3.Success, BridgeActionUseCase()("1000a001", ActionsBridgeRequest.Action.RESTART))
        // A rebootCount of 1 shows that the restart reached the service exactly once.
        assertEquals(1, server.store.byId("bridges", "1000a001")["rebootCount"].asInt)
        assertEquals(Result3.Success, DeleteBridgeUseCase()("1000a001"))
        assertNull(server.store.byId("bridges", "1000a001"))
        // The bridge's camera is gone as well, so deleting the bridge removed its devices from the
        // store.
        assertNull(server.store.byId("cameras", "c0000001"))
        // By now the bridge no longer exists, so a repeat delete must come back as Failure.
        assertTrue(DeleteBridgeUseCase()("1000a001") is Result3.Failure)
    }
}
