/*
 * Keeps the state of a map screen of cameras in state flows and loads the cameras page by page
 * from the repository. fetchCameras runs on the injected dispatcher, resets the page token and
 * keeps requesting pages until the returned token is blank. After each page it emits a new
 * container of every positioned camera loaded so far. The load state goes from Loading to Success
 * or Error. The selection, view mode, enabled flag, marker and info window are set directly by the
 * UI, while deviceIds and getFloors are derived from the current camera list.
 */
package com.lornelix.core.ui.maps.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.appolica.interactiveinfowindow.InfoWindow
import com.lornelix.core.R
import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.device.Camera
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.ThrowableResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The defaults build the API from ApiClient's Retrofit instance, and the internal constructor lets
 * the repository and dispatcher be replaced.
 */
class MapsHomeViewModel internal constructor(
    api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    internal val repository: CameraRepositoryV3 = CameraRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {
    companion object {
        const val PAGE_SIZE = 500
    }

    /**
     * Shared across iterations of the fetch loop and reset to null at the start of each fetch.
     */
    private var nextPageToken: String? = null

    private val mapItemIds = MutableStateFlow(listOf<String>())
    val mapItemIdsFlow: StateFlow<List<String>> = mapItemIds

    private val loadState = MutableStateFlow<ThrowableResult<Int?>>(ThrowableResult.Loading)
    val loadStateFlow: StateFlow<ThrowableResult<Int?>>
        get() = loadState

    private val cameraListState = MutableStateFlow(MapItemContainer())
    val cameraListFlow: StateFlow<MapItemContainer> = cameraListState

    /** The cameras on the map, for the device web socket's status subscription. */
    val deviceIds: Flow<List<String>> = cameraListState.map { it.getItemList().map(MapItem::id) }

    private val selectedItems = MutableStateFlow(listOf<MapItem>())
    val selectedItemsFlow: StateFlow<List<MapItem>> = selectedItems

    fun setSelectedItems(items: List<MapItem>) {
        selectedItems.value = items
    }

    private val enabledState = MutableStateFlow(false)
    val enabledFlow: StateFlow<Boolean> = enabledState

    // Holds one of two view modes, 1 or 2
    private val viewModeState = MutableStateFlow(1)
    val viewModeFlow: StateFlow<Int> = viewModeState

    private val selectedIndex = MutableStateFlow<Int?>(null)
    val selectedIndexFlow: StateFlow<Int?> = selectedIndex

    private val lastPressedMarker =
        MutableStateFlow<MarkerClusterItem?>(null)

    val lastPressedMarkerFlow = lastPressedMarker.asStateFlow()

    private val lastOpenedInfoWindow =
        MutableStateFlow<InfoWindow?>(null)

    val lastOpenedInfoWindowFlow = lastOpenedInfoWindow.asStateFlow()

    fun toggleViewMode() {
        viewModeState.value =
            if (viewModeState.value == 1) 2 else 1
    }

    /**
     * The current time in milliseconds is appended as a last element, so the new list normally
     * differs from the previous one and the StateFlow, which drops equal values, still emits;
     * collectors see one more element than there are items.
     */
    fun updateMapItemIds(mapItems: List<MapItem>) {
        this.mapItemIds.value = mapItems.map {
            it.id
        } + System.currentTimeMillis().toString()
    }

    fun setSelectedIndex(index: Int?) {
        selectedIndex.value = index
    }

    /**
     * Emitting is skipped when the window equals the current one by equals.
     */
    fun updateLastOpenedInfoWindow(infoWindow: InfoWindow) = viewModelScope.launch {
        if (lastOpenedInfoWindow.value == infoWindow) return@launch
        lastOpenedInfoWindow.emit(infoWindow)
    }

    fun updateLastPressedMarker(markerClusterItem: MarkerClusterItem?) = viewModelScope.launch {
        if (lastPressedMarker.value == markerClusterItem) return@launch
        lastPressedMarker.emit(markerClusterItem)
    }

    fun setEnabled(value: Boolean) {
        enabledState.value = value
    }

    /**
     * The argument is sent as layoutId, not as the query. For example, with 1200 positioned
     * cameras and PAGE_SIZE 500, three requests are made and the list is emitted with 500, 1000
     * and then 1200 items.
     */
    fun fetchCameras(query: String? = null) = viewModelScope.launch(dispatcher) {
        loadState.emit(ThrowableResult.Loading)
        var errorMessageId: Int? = null
        nextPageToken = null
        var loadedItems = listOf<MapItem>()
        try {
            var hasMore = true
            while (hasMore) {
                val response = repository.getCameras(
                    includes = listOf(
                        Camera.Include.STATUS,
                        Camera.Include.EFFECTIVE_PERMISSIONS,
                        Camera.Include.DEVICE_POSITION
                    ),
                    limit = PAGE_SIZE,
                    query = null,
                    nameFilter = null,
                    layoutId = query,
                    ids = null,
                    pageToken = nextPageToken,
                    tagIds = null,
                    enabled = null,
                    serial = null,
                    archived = null,
                    sort = null,
                )

                // Each page is appended to the items loaded by this fetch, so the list fills in as
                // pages arrive.
                val newItemList = MapItemContainer()
                // Cameras missing either latitude or longitude are left off the map.
                loadedItems = loadedItems + response.results.filter {
                    (it.devicePosition?.latitude != null) && (it.devicePosition?.longitude != null)
                }.map {
                    MapItem(id = it.id, camera = it)
                }
                newItemList.addItems(loadedItems)
                cameraListState.emit(newItemList)

                if (response.results.any { camera ->
                        (camera.devicePosition?.latitude == null) || (camera.devicePosition?.longitude == null)
                    }) {
                    // Once any page has a camera without a position, this message stays set for
                    // the rest of the fetch and is delivered inside Success rather than as an
                    // Error.
                    errorMessageId = R.string.error_location_not_defined
                }

                // The token points at the next page of this fetch; each fetch starts over from the
                // first page.
                nextPageToken = response.nextPageToken
                // Both a null and an empty or blank token end the loop.
                hasMore = nextPageToken.isNullOrBlank().not()
            }
            loadState.emit(ThrowableResult.Success(errorMessageId))
        } catch (e: Throwable) {
            // On failure, cameraListState keeps the pages that were already emitted.
            loadState.emit(ThrowableResult.Error(e))
            e.printStackTrace()
        }
    }

    /**
     * Floors are taken from the current list, with cameras that have no floor skipped and
     * duplicates removed in first-seen order; the result is empty before the first page arrives.
     */
    fun getFloors(): List<Int> {
        return cameraListState.value.getItemList().mapNotNull {
            it.camera.devicePosition?.floor
        }.distinct()
    }
}
