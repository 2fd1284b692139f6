/*
 * Tests the camera search opened from the map, from the layouts home and from the tags home,
 * against a per-test server. open builds MainActivity, signs in, navigates the nav host to the
 * given directions and returns both, so tests can inspect the current destination and its child
 * fragments. search types into the search bar and returns the dump after settling, so each call
 * reflects the results for that text.
 */
package com.lornelix.core.ui.search

import androidx.navigation.fragment.NavHostFragment
import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment
import com.google.android.gms.maps.GoogleMap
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
class SearchTest {
    private val server = Cloud.start()

    private fun open(to: androidx.navigation.NavDirections): Pair<MainActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle(500)
        // Sign-in comes after the activity is built and settled; the navigation that follows then
        // runs signed in.
        SignedIn.asUser(server)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        host.navController.navigate(to)
        Screen.settle(3000)
        return activity to host
    }

    private fun search(activity: MainActivity, text: String): String {
        assertNull(Screen.type(activity, "searchBar", text))
        Screen.settle(1500)
        return Screen.dump(activity)
    }

    @Test
    fun theMapsCameraSearchFiltersByNameAndAPickMovesTheMapToIt() {
        val (activity, host) = open(MainNavDirections.actionToMap())
        assertNull(Screen.tap(activity, "imgSearch", false))
        Screen.settle(1000)
        // Text that matches no camera must show "No results".
        assertTrue(search(activity, "zzz").contains("No results"))
        val screen = search(activity, "dock")
        // "dock" must match by name: both dock cameras appear and Front desk does not.
        assertTrue(screen, screen.contains("Dock gate") && screen.contains("Loading Dock") && !screen.contains("Front desk"))

        assertNull(Screen.tap(activity, "Dock gate", false))
        Screen.settle(1500)
        var map: GoogleMap? = null
        // The current destination's fragment holds the map fragment in its own child manager.
        val maps = host.childFragmentManager.primaryNavigationFragment!!
        (maps.childFragmentManager.findFragmentById(R.id.support_map_fragment) as MapInfoWindowFragment).getMapAsync { map = it }
        // map is read right after getMapAsync, so the callback must already have run, or map!!
        // throws; picking Dock gate must move the camera target to latitude 52.37898 within 1e-6.
        assertEquals(52.37898, map!!.cameraPosition.target.latitude, 1e-6)
        assertTrue(Screen.dump(activity).contains("camera_name \"Dock gate\""))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLayoutsHomeSearchFindsCamerasByName() {
        val (activity, _) = open(MainNavDirections.actionToLayoutsNavGraph())
        assertNull(Screen.tap(activity, "imgSearch", false))
        Screen.settle(1500)
        var screen = search(activity, "dock")
        assertTrue(screen, screen.contains("Dock ramp") && !screen.contains("Front desk"))
        assertTrue(Cloud.drawsPreviewOf(activity, "Dock gate", "c0000001"))
        // no match: the code shows the page's empty state and no rows
        screen = search(activity, "zzz")
        // The expected text ties the empty state to CameraSearch through the dump's line break and
        // indentation, so it passes only if the empty state sits directly under CameraSearch.
        assertTrue(screen, screen.contains("CameraSearch\"\n                EenEmptyState #empty_state") && !screen.contains("Dock"))
        Screen.tap(activity, "Layouts", false) // the layouts tab lists the layouts whose name matches
        // "peri" must list the layout named Perimeter.
        assertTrue(search(activity, "peri").contains("#value \"Perimeter\""))
    }

    @Test
    fun aTagPickedInTheTagsHomeSearchOpensItsCameras() {
        val (activity, host) = open(MainNavDirections.actionToLayoutsNavGraph())
        assertNull(Screen.tap(activity, "Tags", false))
        Screen.settle(3000)
        assertNull(Screen.tap(activity, "imgSearch", false))
        Screen.settle(1500)
        assertNull(Screen.tap(activity, "Tags#2", false)) // the search's Tags tab, beside the bar's
        assertNull(Screen.tap(activity, "indoor", false))
        Screen.settle(3000)
        val screen = Screen.dump(activity)
        // Picking a tag must navigate to tagsHomeFragment with that tag's chip checked, listing
        // its cameras and not others.
        assertEquals(R.id.tagsHomeFragment, host.navController.currentDestination!!.id)
        assertTrue(screen, screen.contains("EenFilterChip \"indoor\" [checked]") && screen.contains("\"Front Office\"") && !screen.contains("Dock gate"))
    }
}
