package com.lornelix.core.dashboard

import android.view.View
import com.google.gson.JsonParser
import com.lornelix.core.AppCoordinator
import com.lornelix.core.R
import com.lornelix.core.component.bridge_configurator.view.BridgeConfiguratorActivity
import com.lornelix.core.component.text_field.EenRoundedConditionTextField
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stub.server.StandInBridge

/** A bridge on the phone's network (the stand-in on the app's bridge port): the app's probe opens the configurator. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BridgeConfiguratorTest {
    private val server = Cloud.start()
    private val seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).asJsonObject
    private val bridge = StandInBridge(seed.getAsJsonObject("localBridge"), 33000).start()

    @After
    fun stopBridge() = bridge.stop()

    private fun login(password: String): BridgeConfiguratorActivity {
        SignedIn.asUser(server)
        val app = RuntimeEnvironment.getApplication() as AppCoordinator
        app.getBridgeManager().keepAlive(app)
        Thread.sleep(1000)
        Screen.settle(300)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BridgeConfiguratorActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(BridgeConfiguratorActivity::class.java, started).setup().get()
        Screen.settle(500)
        activity.findViewById<EenRoundedConditionTextField>(R.id.username_field).text = "admin"
        activity.findViewById<EenRoundedConditionTextField>(R.id.password_field).text = password
        activity.findViewById<View>(R.id.login_material_button).performClick()
        Thread.sleep(1000)
        Screen.settle(1000)
        return activity
    }

    @Test
    fun theProbeOpensTheConfiguratorAndItsLoginReachesTheMenu() {
        val activity = login("bridge-pass-1")
        assertEquals("MenuBridgeConfiguratorFragment",
            activity.supportFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun aWrongBridgePasswordKeepsTheLogin() {
        val activity = login("not-the-password")
        assertEquals("LoginBridgeConfiguratorFragment",
            activity.supportFragmentManager.fragments.last().javaClass.simpleName)
    }
}
