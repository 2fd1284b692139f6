/*
 * Drives LiveStreamViewModel for the seed PTZ camera without any view: init loads the presets,
 * move and selectPreset send commands, and the test checks their effect in the camera's stored
 * ptzPosition on the test server. waitFor idles the main looper between checks so the view model's
 * main-thread work runs, and gives up silently after 10 seconds, leaving the assertions to fail.
 */
package com.lornelix.core.history_browser

import android.os.Looper
import com.lornelix.core.model.ptz.PtzPayload
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.history_browser.live.LiveStreamViewModel
import com.lornelix.core.use_case.device.camera.GetCameraUseCase
import com.lornelix.core.util.Result2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The live view of a PTZ camera loads its presets, moves it and sends it to a preset. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PtzTest {
    private val server = Cloud.start().also { SignedIn.asUser(it) }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /**
     * Read afresh on every call; before the first move the camera record has no ptzPosition, which
     * is why the wait below checks for null.
     */
    private fun position() = server.store.byId("cameras", "1000f0a2").getAsJsonObject("ptzPosition")

    @Test
    fun aPtzCameraMovesAndGoesToItsPresets() {
        val camera = (runBlocking { GetCameraUseCase().getCamera("1000f0a2") } as Result2.Success).data
        val vm = LiveStreamViewModel()
        vm.init(camera, true)
        waitFor { vm.ptzStateFlow.value.presets != null }
        assertTrue(vm.visibilityFlow.value.ptz)
        assertEquals(listOf("Door", "Desk"), vm.ptzStateFlow.value.presets!!.presets.map { it.name })

        vm.move(camera.id, PtzPayload.Direction.Up)
        waitFor { position() != null }
        // Worked example: a single Up move leaves y at 0.1.
        assertEquals(0.1, position()["y"].asDouble, 1e-9)

        vm.selectPreset(camera.id, 1)
        // Waiting for a zoom above zero separates the preset move from the earlier Up move, after
        // which x 0.3 and zoom 0.5 are expected.
        waitFor { position()["z"].asDouble > 0 }
        assertEquals(0.3, position()["x"].asDouble, 1e-6)
        assertEquals(0.5, position()["z"].asDouble, 1e-6)
    }
}
