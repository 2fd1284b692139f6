/*
 * Tests the devices dashboard of MainActivity against the Cloud server. It covers listing, the
 * Bridges and Switches pages, long-press menus, adding a camera from a bridge's Available page,
 * renaming, sorting, and live updates over the device socket. Most tests open the dashboard
 * through openDashboard. A few build the activity themselves so they can set SessionManager.user,
 * with chosen permissions or account fields, before navigating. Outcomes are checked in the screen
 * dump and in server.store, and the dump is passed as the assertion message so a failure shows the
 * screen.
 */
package com.lornelix.core.dashboard

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.user.User
import com.lornelix.core.network.WebSocketManager
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.dashboard.home.DashboardHomeViewModel
import com.lornelix.core.websocket.WebSocketDeviceResponse
import com.lornelix.start.Screen
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
class DashboardHomeTest {
    /**
     * Started for each test method, since JUnit builds a new instance per test.
     */
    private val server = Cloud.start()

    @Test
    fun theDashboardListsTheAccountsCamerasAndBridgesWithTheirStatus() {
        val activity = openDashboard(server)
        var screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Loading Dock") && screen.contains("Dock gate") && screen.contains("Online"))
        Screen.tap(activity, "Bridges", false)
        Screen.settle(2000)
        screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Dock bridge") && screen.contains("Yard bridge"))
        // ViewModelProvider returns the view model already stored on the navigation_hub back-stack
        // entry, if there is one, so hasBridges reflects what was loaded there.
        val hub = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.getBackStackEntry(R.id.navigation_hub)
        assertTrue(ViewModelProvider(hub)[DashboardHomeViewModel::class.java].hasBridges)
    }

    @Test
    fun aSwitchsPortIsTurnedOnFromItsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        // The user is set after SignedIn.asUser and before navigating, with exactly the
        // permissions listed here.
        SessionManager.user = User(email = "ada@harbor.example", permissions = arrayOf("account_superuser", "edit_camera_on_off"))
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(MainNavDirections.actionToDownloadsHome())
        Screen.settle(2000)
        Screen.tap(activity, "Switches", false)
        Screen.settle(2000)
        Screen.tap(activity, "Office PoE switch", false)
        Screen.settle(2000)
        // Taps the port labelled 3; the ports array is zero-based, so that port is index 2.
        Screen.tap(activity, "3", false)
        Screen.settle(2000)
        val port = server.store.byId("switches", "f0000001")["ports"].asJsonArray[2].asJsonObject
        assertEquals(Screen.dump(activity), true, port["enabled"].asBoolean)
    }

    @Test
    fun aBridgesLongPressMenuTurnsOffAllItsCameras() {
        val activity = openDashboard(server, "Bridges")
        Screen.tap(activity, "Dock bridge", true)
        Screen.settle(500)
        Screen.tap(activity, "Turn off all cameras", false)
        Screen.settle(2000)
        // One camera's connectionStatus in the store is read as evidence that the bulk turn-off
        // reached the server.
        val status = server.store.byId("cameras", "c0000001")["status"].asJsonObject["connectionStatus"].asString
        assertEquals(Screen.dump(activity), "off", status)
    }

    @Test
    fun aBridgeOpensOnItsCamerasAndItsMultiCameraShowsItsImage() {
        val activity = openDashboard(server, "Bridges")
        Screen.tap(activity, "Dock bridge", false)
        Screen.settle(2000)
        val screen = Screen.dump(activity)
        // The dump includes fragment class names, so it can confirm the bridge's devices fragment
        // is showing, with Dock ramp listed and Front desk absent.
        assertTrue(screen, screen.contains("DashboardBridgeDevicesFragment") && screen.contains("Dock ramp") && !screen.contains("Front desk"))
        assertNull(Screen.tap(activity, "Multi-cameras", false))
        Screen.settle(1500)
        // Finds the first multi-camera cell's preview by its content description; once loaded, it
        // must hold a BitmapDrawable.
        val preview = Screen.find(activity, "cell_at_0_multi_cameras_dashboard_devicePreview", { it is ImageView }, { false }).view()
        assertTrue(Screen.dump(activity), (preview as ImageView).drawable is BitmapDrawable)
    }

    @Test
    fun aCameraAddedFromABridgesAvailablePageShowsOnItsCamerasPage() {
        val activity = openDashboard(server, "Bridges")
        Screen.tap(activity, "Dock bridge", false)
        Screen.settle(2000)
        Screen.tap(activity, "Available", false)
        // A longer settle lets the Available page list what the bridge sees; Axon is expected at
        // 10.143.0.21.
        Screen.settle(4000)
        var screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Axon") && screen.contains("(10.143.0.21)"))
        Screen.tap(activity, "Axon", false)
        Screen.settle(2000)
        screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("AddCameraV3Fragment") && screen.contains("Camera name"))
        for ((field, text) in listOf("Camera name" to "Dock East", "Camera username" to "root", "Camera password" to "p4ss")) {
            assertNull(Screen.type(activity, field, text))
        }
        assertNull(Screen.tap(activity, "Add", false))
        Screen.settle(3000)
        assertNull(Screen.tap(activity, "Cameras", false))
        Screen.settle(2000)
        // After Add and a return to the Cameras page, the new name must appear among the headers
        // that cameraNames parses from the dump.
        assertTrue(Screen.dump(activity), "Dock East" in cameraNames(activity))
    }

    @Test
    fun aStatusChangeOnTheServerReachesTheListOverTheDeviceSocket() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        SessionManager.user = User(email = "ada@harbor.example", activeAccountId = "00042001", brandSubdomain = "login")
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(MainNavDirections.actionToDownloadsHome())
        Screen.settle(3000)
        // The count of "Off" is the split size minus one. For example, 2 occurrences give 3 parts,
        // so 4 parts are expected after one more camera turns off.
        val offs = Screen.dump(activity).split("Off").size
        // The camera is turned off through the server's REST endpoint using the app's token, so
        // the app does not make the change itself; the list has to pick it up from the server.
        val body = """{"ids":["1000f0a1"],"updateFields":{"on":false}}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url("https://${server.apiHost()}/api/v3.0/cameras:bulkUpdate")
            .header("Authorization", "Bearer ${SessionManager.accessToken}").post(body).build()).execute().close()
        Screen.settle(2000)
        val screen = Screen.dump(activity)
        assertEquals(screen, offs + 1, screen.split("Off").size)
    }

    @Test
    fun aDeviceSocketThatCouldNotConnectConnectsOnceTheServerIsBack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle(500)
        // There is no sign-in here: only the user is set, and the server is stopped so that the
        // socket's first connect fails.
        SessionManager.user = User(email = "ada@harbor.example", activeAccountId = "00042001", brandSubdomain = "login")
        server.stop()
        var connected = false
        // The listener only records onConnected; device updates are ignored.
        val socket = WebSocketManager(controller.get(), object : WebSocketManager.WebSocketListener {
            override fun onConnected() { connected = true }
            override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {}
        }, "00042001")
        Screen.settle(1000)
        // Cloud.start() is called again to bring a server back, and its return value is unused;
        // the socket must then connect on its own.
        Cloud.start()
        assertTrue(Cloud.waitFor { connected })
        // The socket is disposed and the activity torn down at the end of the test.
        socket.dispose()
        Screen.settle(500)
        controller.pause().stop().destroy()
    }

    @Test
    fun aCamerasLongPressPreviewTurnsItOff() {
        val activity = openDashboard(server)
        // The true flag is what the long-press tests pass, to open the camera's preview with its
        // options.
        assertNull(Screen.tap(activity, "Dock gate", true))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Turn camera off", false))
        Cloud.waitFor { Screen.dump(activity).contains("Camera turned off") }
        val screen = Screen.dump(activity)
        assertEquals(screen, "off", server.store.byId("cameras", "c0000001")["status"].asJsonObject["connectionStatus"].asString)
        // The preview and its options are gone, the confirmation shows.
        assertTrue(screen, screen.contains("Camera turned off") && !screen.contains("Turn camera off") && !screen.contains("Live video"))
    }

    /** The names of the cameras the dashboard's Cameras page shows, top to bottom. */
    private fun cameraNames(activity: MainActivity) = Regex("#header \"([^\"]+)\" desc=\"cell_at_\\d+_cameras_dashboard_header\"")
        .findAll(Screen.dump(activity)).map { it.groupValues[1] }.toList()

    @Test
    fun aRenameInCameraSettingsShowsOnTheDashboardOnReturn() {
        val activity = openDashboard(server)
        assertNull(Screen.tap(activity, "Dock gate", true))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Camera settings", false))
        Screen.settle(1500)
        assertNull(Screen.tap(activity, "name", false)) // its editor shows in edit mode
        assertNull(Screen.type(activity, "name", "Dock gate North"))
        // Screen.done commits the edited name. Back then returns to the dashboard, which must list
        // the new name and not the old one.
        assertNull(Screen.done(activity, "name"))
        Screen.settle(1500)
        Screen.back(activity)
        Screen.settle(2000)
        val names = cameraNames(activity)
        assertTrue(names.toString(), "Dock gate North" in names && "Dock gate" !in names)
    }

    @Test
    fun eachSortOptionOrdersTheCamerasByNameAsItSays() {
        val activity = openDashboard(server)
        // Z–A runs first and A–Z second, so each option changes the order already on screen. Names
        // compare case-insensitively, and at least four names are required so that a very short
        // list cannot pass by chance.
        for ((option, order) in listOf("Name (Z–A)" to String.CASE_INSENSITIVE_ORDER.reversed(), "Name (A–Z)" to String.CASE_INSENSITIVE_ORDER)) {
            assertNull(Screen.tap(activity, "imgSort", false))
            Screen.settle(300)
            assertNull(Screen.tap(activity, option, false))
            Screen.settle(2000)
            val names = cameraNames(activity)
            assertTrue(names.toString(), names.size >= 4 && names == names.sortedWith(order))
        }
    }
}
