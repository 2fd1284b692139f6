/*
 * Supplies a key-image viewer with one camera's search hits for a single day, plus whether that
 * camera allows history browsing. loadHits builds a paged hit flow once, caches it in the view
 * model scope and stores it in hitsFlow. Each hit is turned into a PageItem, and its total count
 * is written into state along the way. loadCameraPermissions separately sets
 * canNavigateToHistoryBrowser from the camera's effective permissions. When loadHits fails, it
 * logs to Crashlytics and emits a string resource on a replaying message flow.
 */
package com.lornelix.core.ui.video_search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.lornelix.core.R
import com.lornelix.core.api.video_search.repository.HitsApi
import com.lornelix.core.api.video_search.repository.HitsRepositoryV3
import com.lornelix.core.component.thumbnail.EenThumbnailViewPager.PageItem
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.video_search.response.SortType
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.video_search.view.VideoSearchKeyImagesArgs
import com.lornelix.core.use_case.device.camera.GetCameraUseCase
import com.lornelix.core.util.Result2
import com.lornelix.core.util.logSessionAndRecordException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import api.VideoSearchApiV3

class VideoSearchKeyImagesViewModel @JvmOverloads constructor(
    database: VMSDatabase,
    videoSearchAPIV3: VideoSearchApiV3 = ApiClient.retrofit.create(
        VideoSearchApiV3::class.java
    ),
    private val getCamera: GetCameraUseCase = GetCameraUseCase(),
    private val hitsRepository: HitsApi = HitsRepositoryV3(database, videoSearchAPIV3),
) :
    ViewModel() {

    /**
     * Once set, later loadHits calls return this flow and ignore the camera, day and filters of
     * their arguments.
     */
    private var hitsFlow: Flow<PagingData<PageItem>>? = null

    // Holds currently selected index
    var selectedIndex: Int? = null

    data class State(
        val canNavigateToHistoryBrowser: Boolean = false,
        val totalCount: Int = 0,
    )

    private val mutableState = MutableStateFlow(State())
    val state = mutableState.asStateFlow()

    fun loadHits(item: VideoSearchKeyImagesArgs): Flow<PagingData<PageItem>> {
        return try {
            val dateTime = item.dateTime
                ?: throw NullPointerException("dateTime is null")

            // The dateTime check runs before this cache lookup, so a null dateTime still fails
            // even when a flow is already cached.
            hitsFlow?.let { return it }

            // Hits are requested from the start to the end of the selected day
            val dayEnd = Clock.endOfDay(dateTime)

            // cachedIn(viewModelScope) keeps loaded pages alive across collectors, so a recreated
            // view resumes without refetching.
            // The Java HitsApi takes the later bound first (its "start"), then the earlier one.
            return hitsRepository.getSingleCameraHitsPagingData(
                15,
                item.cameraId,
                dayEnd,
                Clock.startOfDay(dateTime),
                item.filters,
                SortType.TimestampAscending
            ).cachedIn(viewModelScope)
                .map { pagingData ->
                    pagingData.map { hit ->
                        mutableState.update {
                            // Each mapped hit overwrites totalCount, so state holds the count
                            // carried by the most recently mapped hit. This map sits after
                            // cachedIn, so it runs again for each collector.
                            it.copy(totalCount = hit.totalCount)
                        }

                        PageItem(
                            hit.result.id,
                            hit.cameraDetails.cameraId,
                            hit.result.timestamp,
                            objects = hit.result.objects
                        )

                    }
                }.also { flow ->
                    hitsFlow = flow
                }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().logSessionAndRecordException(e)
            // With replay = 1, tryEmit never suspends and succeeds, and a collector that
            // subscribes later still receives the last error. messageEvents is initialised during
            // construction, so it exists before any call.
            messageEvents.tryEmit(R.string.search_by_key_images_errors_failed_to_load)
            // On failure hitsFlow stays null, so the next call tries again.
            emptyFlow()
        }
    }

    private val messageEvents = MutableSharedFlow<Int>(replay = 1)
    internal val messageEventsFlow = messageEvents.asSharedFlow()

    /**
     * Returns the launched Job. A non-success result leaves canNavigateToHistoryBrowser unchanged,
     * and null permissions count as false.
     */
    fun loadCameraPermissions(cameraId: String) = viewModelScope.launch {
        val result = getCamera.getCamera(
            cameraId,
            listOf(Camera.Include.EFFECTIVE_PERMISSIONS)
        )
        if (result is Result2.Success) {
            mutableState.update {
                it.copy(
                    canNavigateToHistoryBrowser =
                        result.data.effectivePermissions?.viewHistoricVideo ?: false
                )
            }
        }
    }
}
