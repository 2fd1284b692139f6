/*
 * Checks layout edit mode end to end. Each test launches the app, signs in, opens the layouts
 * graph and taps the Perimeter layout. From there it removes a pane, drags one pane onto another,
 * or long-presses a tile, then reads the server's stored layout or the screen dump to see the
 * result. JUnit makes a new instance for each test, so the server field restarts the server and
 * every test begins from the seed's layouts.
 */
package com.lornelix.core.ui.layouts_tags_new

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
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LayoutEditTest {
    private val server = Cloud.start()

    /**
     * Signs in only after the launch has settled, so the start-up gate has already left for
     * sign-in and does not refresh this session; it then navigates straight to the layouts graph.
     */
    private fun perimeter(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        SignedIn.asUser(server)
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.navigate(MainNavDirections.actionToLayoutsNavGraph())
        Screen.settle(3000)
        Screen.tap(activity, "Perimeter", false)
        Screen.settle(2000)
        return activity
    }

    @Test
    fun aPaneRemovedInEditModeIsKeptByTheServer() {
        val activity = perimeter()
        assertNull(Screen.tap(activity, "imgMore", false))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Edit layout", false))
        Screen.settle(2000)
        // Edit mode is confirmed by its fragment's class name appearing in the dump.
        assertTrue(Screen.dump(activity).contains("LayoutEditModeFragment"))
        // The first pane (Loading Dock) goes; Dock gate stays.
        assertNull(Screen.tap(activity, "Remove pane", false))
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(3000)
        // Reads the layout straight from the server's store, so the check does not depend on what
        // the app shows.
        val panes = server.store.byId("layouts", "a1a70001-0000-4000-8000-000000000001")["panes"].asJsonArray
        assertEquals(listOf("c0000001"), panes.map { it.asJsonObject["cameraId"].asString })
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("LayoutsHomeFragment") && !screen.contains("Loading Dock"))
    }

    @Test
    fun panesReorderedByDragAreKeptByTheServer() {
        val activity = perimeter()
        assertNull(Screen.tap(activity, "imgMore", false))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Edit layout", false))
        Screen.settle(2000)
        // Dragging the first pane onto the second must swap their order, as the stored panes below
        // show.
        assertNull(Screen.drag(activity, "Loading Dock", "Dock gate"))
        Screen.settle(500)
        assertNull(Screen.tap(activity, "Save", false))
        Screen.settle(3000)
        val panes = server.store.byId("layouts", "a1a70001-0000-4000-8000-000000000001")["panes"].asJsonArray
        assertEquals(listOf("c0000001", "1000f0a1"), panes.map { it.asJsonObject["cameraId"].asString })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongPressOnATileShowsItsQuickPreview() {
        val activity = perimeter()
        // The true argument makes this a long press; every other tap in these tests passes false.
        assertNull(Screen.tap(activity, "Dock gate", true))
        Screen.settle(1000)
        val screen = Screen.dump(activity)
        // The dump must show, in this order, a ComponentDialog holding the preview container with
        // the tile's name, then the options popup.
        assertTrue(screen, Regex("ComponentDialog[\\s\\S]*#previewContainer[\\s\\S]*\"Dock gate\"[\\s\\S]*PopupDecorView").containsMatchIn(screen))
        assertTrue(Cloud.drawsPreviewOf(activity, "Dock gate", "c0000001")) // the dialog's, topmost
        // Back passes the options menu (it takes no focus) and closes the preview with it.
        Screen.back(activity)
        Screen.settle(500)
        assertTrue(Screen.dump(activity).let { !it.contains("ComponentDialog") && !it.contains("PopupDecorView") })
    }
}
