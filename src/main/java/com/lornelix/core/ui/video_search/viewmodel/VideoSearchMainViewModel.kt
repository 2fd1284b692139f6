/*
 * Loads three summaries for one selected date (people groups, vehicle groups and camera hits) from
 * the hits repository and publishes them together in one state flow. Each fetch clears its own
 * field to null to mark loading, remembers the date it started with, and writes its result only if
 * that date is still selected. A failure stores an empty response instead of null, so loading
 * still ends. Changing the date resets every field before refetching, and the mapping methods turn
 * loaded responses into preview items.
 */
package com.lornelix.core.ui.video_search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.VideoSearchApiV3
import com.lornelix.core.api.video_search.repository.HitsApi
import com.lornelix.core.api.video_search.repository.HitsRepositoryV3
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.CamerasHitsResponse
import com.lornelix.core.model.video_search.response.GroupsHitsResponse
import com.lornelix.core.model.video_search.response.SortType
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.video_search.model.VideoSearchPreviewItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import util.DateTimeUtils

class VideoSearchMainViewModel @JvmOverloads constructor(
    database: VMSDatabase,
    videoSearchAPIV3: VideoSearchApiV3 = ApiClient.retrofit.create(VideoSearchApiV3::class.java),
    private val hitsRepository: HitsApi = HitsRepositoryV3(database, videoSearchAPIV3),
) : ViewModel() {

    /**
     * Passed as the second argument of every repository call.
     */
    private companion object { const val PAGE = 15 }

    private val state: MutableStateFlow<Status> = MutableStateFlow(Status())
    val stateFlow: StateFlow<Status> = state

    /**
     * In each result field, null means not loaded yet, while an empty response means loaded with
     * nothing, or failed; the default date is the current time converted by
     * DateTimeUtils.toUserZone.
     */
    data class Status(
        val dateTime: DateTime = DateTimeUtils.toUserZone(DateTime.now()),
        val people: GroupsHitsResponse? = null,
        val vehicles: GroupsHitsResponse? = null,
        val cameras: CamerasHitsResponse? = null,
    )

    /**
     * Each call launches its own coroutine and writes only its own field, so the order does not
     * matter.
     */
    fun refresh() {
        fetchPeople()
        fetchVehicles()
        fetchCameras()
    }

    /**
     * Building a fresh Status drops all results from the old date at once; the fetches then launch
     * without this coroutine waiting for them.
     */
    fun changeDateTime(date: DateTime) = viewModelScope.launch {
        state.value = Status(date)
        fetchCameras()
        fetchPeople()
        fetchVehicles()
    }

    fun fetchCameras() = viewModelScope.launch {
        state.value = state.value.copy(cameras = null)
        val date = state.value.dateTime
        try {
            val r = hitsRepository.getCamerasHitsForDay("", PAGE, date)
            // The date check drops late answers: if the date changes from the 5th to the 6th while
            // the 5th's request is in flight, its result is discarded, and copy keeps the other
            // fields' latest values.
            if (state.value.dateTime == date) state.value = state.value.copy(cameras = r)
        } catch (e: Exception) {
            // An empty response rather than null lets hasNoResults become true after a failure.
            if (state.value.dateTime == date) state.value =
                state.value.copy(cameras = CamerasHitsResponse())
        }
    }

    fun fetchPeople() = viewModelScope.launch {
        state.value = state.value.copy(people = null)
        val date = state.value.dateTime
        try {
            val r = date.let {
                // Asks for the selected time and one day earlier, newest first, filtered to
                // people.
                hitsRepository.getGroupsHits("", PAGE, it, it.minusDays(1), SortType.TimestampDescending, listOf(Attributes.PersonFilter()), false)
            }
            if (state.value.dateTime == date) state.value = state.value.copy(people = r)
        } catch (e: Exception) {
            if (state.value.dateTime == date) state.value =
                state.value.copy(people = GroupsHitsResponse())
        }
    }

    fun fetchVehicles() = viewModelScope.launch {
        state.value = state.value.copy(vehicles = null)
        val date = state.value.dateTime
        try {
            val r = date.let {
                // Same query as fetchPeople, filtered to vehicles instead.
                hitsRepository.getGroupsHits("", PAGE, it, it.minusDays(1), SortType.TimestampDescending, listOf(Attributes.VehicleFilter()), false)
            }
            if (state.value.dateTime == date) state.value = state.value.copy(vehicles = r)
        } catch (e: Exception) {
            if (state.value.dateTime == date) state.value =
                state.value.copy(vehicles = GroupsHitsResponse())
        }
    }

    /**
     * False while any field is still null, so an empty screen is reported only after all three
     * loads finish with no results.
     */
    fun hasNoResults() = state.value.let {
        it.people != null &&
                it.vehicles != null &&
                it.cameras != null &&
                it.people.results.isNullOrEmpty() &&
                it.cameras.results.isNullOrEmpty() &&
                it.vehicles.results.isNullOrEmpty()
    }

    fun mapCamerasToPreviewItems(camerasHitsResponse: CamerasHitsResponse): List<VideoSearchPreviewItem> =
        camerasHitsResponse.results?.map { x ->
            val first = x.hits?.first()
            val dt = DateTime.parse(first?.timestamp)
            // Falls back to the device's default zone id; the offset and count below fall back to
            // 0.
            val zone = first?.cameraDetails?.timezone ?: DateTimeZone.getDefault().id
            val utcOffset = first?.cameraDetails?.utcOffset
            VideoSearchPreviewItem(
                dt,
                DateTimeUtils.getDateTimeZone(zone),
                first?.cameraDetails?.cameraId,
                first?.cameraDetails?.cameraName,
                utcOffset ?: 0,
                x.count ?: 0,
                VideoSearchPreviewItem.Type.Cameras
            )
        } ?: emptyList()

    fun mapGroupsToPreviewItems(groupsHitsResponse: GroupsHitsResponse): List<VideoSearchPreviewItem> =
        groupsHitsResponse.results?.map { x ->
            val dt = x.timestamp.let {
                DateTime.parse(it)
            }
            val zone = x.cameraDetails?.timezone ?: DateTimeZone.getDefault().id
            val utcOffset = x.cameraDetails?.utcOffset
            // Group items pass no count, unlike camera items, and are tagged as Groups.
            VideoSearchPreviewItem(
                dt,
                DateTimeUtils.getDateTimeZone(zone),
                x.cameraDetails?.cameraId,
                x.cameraDetails?.cameraName,
                utcOffset ?: 0,
                type = VideoSearchPreviewItem.Type.Groups
            )
        } ?: emptyList()
}
