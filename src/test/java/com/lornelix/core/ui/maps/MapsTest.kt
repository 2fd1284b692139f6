package com.lornelix.core.ui.maps

import com.lornelix.core.R
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.maps.home.MapsHomeViewModel
import com.lornelix.core.use_case.location.GetLocationsTotalCountUseCase
import com.lornelix.core.util.ThrowableResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MapsTest {
    init {
        SignedIn.asUser(Cloud.start())
    }

    @Test
    fun theAccountsPlacedCamerasAndTheirFloorsReachTheMap() = runBlocking {
        val viewModel = MapsHomeViewModel()
        viewModel.fetchCameras()
        val state = viewModel.loadStateFlow.first { it !is ThrowableResult.Loading }
        // two seed cameras have no position: they stay off the map and the user is told
        assertEquals(ThrowableResult.Success(R.string.error_location_not_defined), state)
        assertEquals(listOf("1000f0a1", "1000f0a2", "c0000001", "c0000002", "c0000003"),
            viewModel.cameraListFlow.value.getItemList().map { it.id })
        assertEquals(listOf(1, 2), viewModel.getFloors())
    }

    @Test
    fun theLocationCountIsTheAccountsLocations() = runBlocking {
        assertEquals(2, GetLocationsTotalCountUseCase()())
    }
}
