/*
 * A screen-level ViewModel that pages feed cameras for the current settings, manages a shared
 * video player pool, and launches camera updates in viewModelScope. setSettings writes into the
 * state flow. getCamerasFlow rebuilds a Pager whenever that state changes. Building a pager raises
 * the loading flag, and only hideLoading lowers it again. The on/off results are pushed to the
 * errors flow, and the player pool is built on first request and released when the ViewModel is
 * cleared.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras

import android.app.ActivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ItemSnapshotList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.api.feeds.DefaultFeedPagingSourceFactory
import com.lornelix.core.api.feeds.FeedCamerasApi
import com.lornelix.core.component.preview.exoplayer.PlayerPool
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraUpdateFields
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.core.use_case.component.preview.MemoryBasedThreadCalculator
import com.lornelix.core.use_case.device.camera.TurnOnOffCameraUseCase
import com.lornelix.core.use_case.device.camera.UpdateCameraInCacheUseCase
import com.lornelix.core.use_case.device.camera.UpdateCameraUseCase
import com.lornelix.core.use_case.network.ClearGlobalIpAddressUseCase
import com.lornelix.core.util.DataResult
import com.lornelix.core.util.safeSubList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class CamerasViewModel @JvmOverloads constructor(
    private val database: VMSDatabase,
    private val feedsRepository: FeedCamerasApi = DefaultFeedPagingSourceFactory(database),
    private val updateCameraInCache: UpdateCameraInCacheUseCase = UpdateCameraInCacheUseCase(
        database
    ),
    private val updateCamera: UpdateCameraUseCase = UpdateCameraUseCase(),
    private val turnOnOffCamera: TurnOnOffCameraUseCase = TurnOnOffCameraUseCase(),
    private val removeGlobalIpAddress: ClearGlobalIpAddressUseCase = ClearGlobalIpAddressUseCase(),
    private val getMaxQLStreamCountUseCase: MemoryBasedThreadCalculator = MemoryBasedThreadCalculator(),
    private val sessionManager: SessionManager = SessionManager,
) : ViewModel() {

    /**
     * Reading this before getOrCreatePlayerPool has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerPool: PlayerPool

    private val mutableState = MutableStateFlow(State())
    val state = mutableState.asStateFlow()

    /**
     * With no replay or buffer, a result emitted while nothing collects is dropped, and emit
     * suspends until all active collectors take it.
     */
    private val mutableErrors = MutableSharedFlow<DataResult<Int, Throwable>>()
    val errors = mutableErrors.asSharedFlow()

    /**
     * Raised by getCamerasFlow and showLoading; hideLoading is the only place that lowers it.
     */
    private val mutableLoading = MutableStateFlow(false)
    val isLoading = mutableLoading.asStateFlow()

    data class State(
        val settings: CamerasPageSettings? = null,
    )

    override fun onCleared() {
        // Skipped if getOrCreatePlayerPool was never called, because playerPool is lateinit and
        // only assigned there.
        if (::playerPool.isInitialized) playerPool.releaseAll()
    }

    fun getCamerasFlow(
        pageSize: Int = PAGE_SIZE,
        include: List<Camera.Include> = DEFAULT_INCLUDES
    ): Flow<PagingData<FeedCamera>> {
        // StateFlow skips a State equal to the current one, so reapplying equal settings keeps the
        // existing pager; a new value cancels the previous inner flow.
        return state.flatMapLatest { state ->
            if (state.settings == null) {
                // Emits nothing and completes, so collectors get no PagingData until setSettings
                // is called.
                flow<PagingData<FeedCamera>> { }
            } else {
                // Runs inside the flatMapLatest lambda, so the flag is set each time a new
                // settings value builds a pager.
                mutableLoading.update { true } // Show loading indicator
                // The factory is invoked again on each invalidation; cachedIn is applied per
                // settings value, so each new settings value starts a fresh cache tied to
                // viewModelScope.
                Pager(
                    config = PagingConfig(pageSize = pageSize),
                    pagingSourceFactory = {
                        state.settings.createPagingSource(
                            feedsRepository,
                            pageSize,
                            include
                        )
                    }
                ).flow.cachedIn(viewModelScope)
            }
        }
    }

    fun getOrCreatePlayerPool(
        activityManager: ActivityManager,
        factory: PlayerPool.PlayerFactory,
    ): PlayerPool {
        // The pool size comes from the first call's ActivityManager; later calls ignore both
        // arguments and return the same pool.
        if (!::playerPool.isInitialized) {
            playerPool = PlayerPool(
                poolSize = getMaxQLStreamCountUseCase.calculateThreadCount(activityManager),
                playerFactory = factory,
            )
        }

        return playerPool
    }


    fun setSettings(settings: CamerasPageSettings) {
        mutableState.update { it.copy(settings = settings) }
    }

    fun updateCameraInDatabase(camera: Camera) = viewModelScope.launch {
        updateCameraInCache.invoke(camera = camera)
    }

    fun updateCamera(
        id: String, liveVideo: Boolean
    ) = viewModelScope.launch {
        updateCamera.invoke(cameraId = id, fields = CameraUpdateFields(on = liveVideo))
    }

    fun turnOnOffCamera(id: String, on: Boolean) = viewModelScope.launch {
        // The use case's DataResult is emitted whether or not it succeeded.
        mutableErrors.emit(turnOnOffCamera(cameraId = id, isEnable = on))
    }

    /**
     * Returns "" rather than null when the session has no access token.
     */
    fun getAuthToken(): String = sessionManager.accessToken.orEmpty()

    /**
     * Filter only previewable cameras given a page range, per the limit
     *
     * @param snapshot a snapshot of all the cameras in memory
     * @param position the index of the visible camera in snapshot
     * @return a list of previewable cameras
     */
    fun filterPreviewableCameras(
        snapshot: ItemSnapshotList<FeedCamera>, position: Int, limit: Int
    ): List<Camera> =
        snapshot.safeSubList(fromIndex = position, toIndex = position + limit).filterNotNull().map { it.camera }
            .filter { it.effectivePermissions?.viewPreviewVideo == true }

    /**
     * The flag is also raised by getCamerasFlow when it builds a pager.
     */
    fun showLoading() {
        mutableLoading.update { true }
    }

    fun hideLoading() {
        mutableLoading.update { false }
    }

    /**
     * Delegates to the use case's clearCache; no other method here uses removeGlobalIpAddress.
     */
    fun clearGlobalIpRemovals() {
        removeGlobalIpAddress.clearCache()
    }

    companion object {
        /**
         * With the PagingConfig defaults, initialLoadSize is three times this, so the first load
         * requests 90 cameras and each later load requests 30.
         */
        const val PAGE_SIZE = 30
        /**
         * Passed through getCamerasFlow to createPagingSource; EFFECTIVE_PERMISSIONS feeds the
         * viewPreviewVideo check in filterPreviewableCameras.
         */
        val DEFAULT_INCLUDES = listOf(
            Camera.Include.TIME_ZONE,
            Camera.Include.EFFECTIVE_PERMISSIONS,
            Camera.Include.STATUS,
            Camera.Include.CAPABILITIES,
            Camera.Include.NETWORK_INFO,
            Camera.Include.DEWARP_CONFIG
        )
    }
}
