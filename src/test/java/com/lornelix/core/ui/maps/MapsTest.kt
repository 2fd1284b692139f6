/*
 * Checks the maps screens and their view model against the server's seed cameras, with the user
 * signed in when each test instance is built. The UI tests open the map from the main graph or
 * from a layout's "Add cameras" entry, then read the markers either from the GoogleMap itself or
 * from the "marker" lines in Screen.dump. The last two tests call MapsHomeViewModel and
 * GetLocationsTotalCountUseCase directly inside runBlocking, with no screen.
 */
package com.lornelix.core.ui.maps

import android.widget.NumberPicker
import androidx.navigation.fragment.NavHostFragment
import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment
import com.google.android.gms.maps.GoogleMap
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.ui.maps.home.MapsHomeFragment
import com.lornelix.start.Screen
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.maps.home.MapsHomeViewModel
import com.lornelix.core.use_case.location.GetLocationsTotalCountUseCase
import com.lornelix.core.util.ThrowableResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MapsTest {
    /**
     * JUnit builds a new instance per test, so every test gets a fresh server, and the init block
     * signs in to that server before the test runs.
     */
    private val server = Cloud.start()

    init {
        SignedIn.asUser(server)
    }

    @Test
    fun moreMapShowsTheLocatedCamerasAsMarkers() {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToMap())
        Screen.settle(500)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val maps = host.childFragmentManager.primaryNavigationFragment as MapsHomeFragment
        var map: GoogleMap? = null
        (maps.childFragmentManager.findFragmentById(R.id.support_map_fragment) as MapInfoWindowFragment)
            .getMapAsync { map = it }
        // at the map's first (world) zoom the five located seed cameras make one cluster marker
        assertEquals(listOf("5"), map!!.markers.map { it.title })
    }

    @Test
    fun pickingAFloorLeavesThatFloorsCamerasOnTheMap() {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToMap())
        Screen.settle(500)
        assertNull(Screen.tap(activity, "imgCustom", false))
        Screen.settle(200)
        val picker = ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.floor_picker)
        // The picker's index 0 is "All floors", so value 2 selects "Floor 2".
        assertEquals(listOf("All floors", "Floor 1", "Floor 2"), picker.displayedValues.toList())
        picker.value = 2
        assertNull(Screen.tap(activity, "apply_button", false))
        Screen.settle(200)
        assertEquals(setOf("Front Office", "Front desk"),
            Regex("marker \"(.*)\" at").findAll(Screen.dump(activity)).map { it.groupValues[1] }.toSet())
    }

    @Test
    fun aLayoutsMapShowsOnlyThatLayoutsCameras() {
        val activity = SignedIn.onMain(server, MainNavDirections.actionToLayoutsNavGraph())
        // "Perimeter" holds two cameras in the seed, and the map opened from its "Add cameras"
        // entry must show exactly those two.
        assertNull(Screen.tap(activity, "Perimeter", false))
        Screen.settle(1500)
        assertNull(Screen.tap(activity, "imgMore", false))
        Screen.settle(300)
        assertNull(Screen.tap(activity, "Add cameras", false))
        Screen.settle(1000)
        assertEquals(setOf("Loading Dock", "Dock gate"),
            Regex("marker \"(.*)\" at").findAll(Screen.dump(activity)).map { it.groupValues[1] }.toSet())
    }

    @Test
    fun theAccountsPlacedCamerasAndTheirFloorsReachTheMap() = runBlocking {
        val viewModel = MapsHomeViewModel()
        viewModel.fetchCameras()
        // Waits for the first non-Loading state. Cameras without a position come back as a Success
        // that carries the error_location_not_defined message resource.
        val state = viewModel.loadStateFlow.first { it !is ThrowableResult.Loading }
        // two seed cameras have no position: they stay off the map and the user is told
        assertEquals(ThrowableResult.Success(R.string.error_location_not_defined), state)
        // Only the five cameras with a position, in this order, go into the map's list.
        assertEquals(listOf("1000f0a1", "1000f0a2", "c0000001", "c0000002", "c0000003"),
            viewModel.cameraListFlow.value.getItemList().map { it.id })
        // getFloors gives the distinct floors of the placed cameras, 1 and 2, which match the
        // picker's two floor entries.
        assertEquals(listOf(1, 2), viewModel.getFloors())
    }

    @Test
    fun theLocationCountIsTheAccountsLocations() = runBlocking {
        // The use case is invoked as a function and returns the account's count of locations.
        assertEquals(2, GetLocationsTotalCountUseCase()())
    }
}
