/*
 * The view model behind the layouts home screen: it tracks the selected layout, exposes a paged
 * list of layouts with a header item, and reloads or saves single layouts through the repository.
 * Every selection goes through layoutChanged. That call stores the layout id in the session, emits
 * the previous selection on layoutChangedFlow, and then updates selectedLayoutFlow. Zoom level
 * means pane columns clamped to 1..3. changeZoomLevel writes it into the selected layout and the
 * zoom cache, and attachCachedZoomLevel reads it back when a layout is refreshed or used as the
 * header. setLayouts must supply the current snapshot before selectLayout or camerasForLayoutAt
 * index into it.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import camera.dao.CameraDao
import com.lornelix.core.api.layout.LayoutApi
import com.lornelix.core.api.layout.LayoutRepositoryV3
import com.lornelix.core.api.layout.LayoutsApi
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.layout.LayoutSettingsV3
import com.lornelix.core.model.layout.LayoutUpdate
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.model.user.User
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasForLayoutSettings
import com.lornelix.core.ui.layouts_tags_new.cameras.MotionBoxCache
import com.lornelix.core.ui.login.view.RevokeSessionArgs
import com.lornelix.core.use_case.db.InsertZoomCacheUseCase
import com.lornelix.core.use_case.users.DemoUserUseCase
import com.lornelix.core.use_case.users.LogOutUseCase
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.Result3
import com.lornelix.core.util.ThrowableResult
import com.lornelix.core.util.clampInt
import com.lornelix.core.websocket.Annotation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import dao.ZoomCacheDao
import com.lornelix.core.use_case.api.camera.GetCamerasWithCacheUseCase

/**
 * Every dependency has a default built from the database or shared singletons, and JvmOverloads
 * gives Java callers overloads that drop trailing defaulted parameters.
 */
class LayoutsHomeViewModel @JvmOverloads constructor(
    database: VMSDatabase,
    private val layoutZoomDao: ZoomCacheDao = database.getZoomCacheDao(),
    private val cameraDao: CameraDao = database.getCameraDao(),
    api: LayoutApi = ApiClient.retrofit.create(LayoutApi::class.java),
    private val repository: LayoutsApi = LayoutRepositoryV3(database, api),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val insertZoomCache: InsertZoomCacheUseCase = InsertZoomCacheUseCase(database),
    private val isDemoUserLogInNowUseCase: DemoUserUseCase = DemoUserUseCase(),
    private val logOutUseCase: LogOutUseCase = LogOutUseCase(),
    private val getCamerasWithCache: GetCamerasWithCacheUseCase = GetCamerasWithCacheUseCase(database),
) : ViewModel() {

    /**
     * Holds only the demo dialog flag. setShowDialogForDemoIfDemoUserLogInNow and hideDemoDialog
     * replace it by copying the current state.
     */
    private val _uiState = MutableStateFlow(LayoutsHomeViewModel.State())
    val uiState = _uiState.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing collects is dropped.
     */
    private val _authEvents = MutableSharedFlow<RevokeSessionArgs>()
    val authEvents: SharedFlow<RevokeSessionArgs> = _authEvents

    /**
     * Returns the id stored as last layout in the session, the same value
     * updateLastLayoutInSession writes.
     */
    val userId: String?
        get() = sessionManager.lastLayout

    /**
     * Read once at construction, so it does not follow later changes to the session user.
     */
    val activeAccountId: String? = sessionManager.user?.activeAccountId

    private var analyticsVisibilityInfo: User.AnalyticsVisibilityInfo = User.AnalyticsVisibilityInfo()

    init {
        initAnalyticsSettings()
    }

    /**
     * Carries the selection that was replaced, which is null on the first selection.
     */
    private val _layoutChangedFlow = MutableSharedFlow<LayoutToPosition?>()
    val layoutChangedFlow: SharedFlow<LayoutToPosition?> = _layoutChangedFlow

    private val _selectedLayoutFlow = MutableStateFlow<LayoutToPosition?>(null)
    val selectedLayoutFlow: StateFlow<LayoutToPosition?> = _selectedLayoutFlow

    /**
     * Only setLayouts replaces this snapshot. selectLayout and camerasForLayoutAt index it by
     * position.
     */
    private var _layouts: List<LayoutV3> = emptyList()
    val layouts
        get() = _layouts

    private var _layoutsFlow: Flow<PagingData<LayoutV3>>? = null
    /**
     * The first flow built is kept, so later calls return it and ignore their headerItem, id and
     * include arguments. cachedIn comes before map, so the header mapping runs again for each
     * collector of the cached pages.
     */
    fun getLayoutsFlow(headerItem: LayoutV3, id: String? = null, include: List<LayoutV3.Include>? = defaultIncludes): Flow<PagingData<LayoutV3>> {
        _layoutsFlow?.let { return it }
        return repository.getLayoutsPaginated(null, null, include)
            .cachedIn(viewModelScope)
            .map { layouts ->
                if (id == null) {
                    // With FULLY_COMPLETE, the header appears only once loading has reached the
                    // start of the list. It carries the zoom level from the local cache.
                    layouts.insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE, headerItem.attachCachedZoomLevel())
                } else
                    layouts
            }.also { flow -> _layoutsFlow = flow }
    }

    /**
     * Null means not yet initialised. Only the first call to initDemoDialog takes effect, and
     * later args are ignored.
     */
    private var demoUserLogin: Boolean? = null
    fun initDemoDialog(demoUserEmail: String, args: LayoutsHomeFragmentArgs) {
        if (demoUserLogin != null) return
        demoUserLogin = args.nowLogIn
        setShowDialogForDemoIfDemoUserLogInNow(demoUserEmail, demoUserLogin)
    }

    /**
     * If no user is in the session, analyticsVisibilityInfo keeps its default instance.
     */
    private fun initAnalyticsSettings() = viewModelScope.launch {
        analyticsVisibilityInfo =
            sessionManager.user?.analyticsVisibilityInfo ?: return@launch
    }

    /** Check if the selected layout is the "All Cameras" layout.  */
    val isAllCamerasLayout: Boolean
        get() {
            val cachedLayout = selectedLayoutFlow.value?.layout ?: return false
            return cachedLayout.id == "all_cameras_layout_id"
        }

    /** Check if the selected layout contains no cameras.  */
    val isLayoutEmpty: Boolean
        get() {
            val cachedLayout = selectedLayoutFlow.value?.layout ?: return false
            // Null panes count as not empty.
            return cachedLayout.panes?.isEmpty() == true
        }

    fun layoutChanged(position: Int, newLayout: LayoutV3) {
        // Selecting a layout equal to the current one does nothing, so no session write or event
        // follows.
        if (_selectedLayoutFlow.value?.layout == newLayout) return

        val prevCachedLayout = _selectedLayoutFlow.value

        // The session write runs on the injected dispatcher, so it may finish after the selection
        // below is published.
        updateLastLayoutInSession(newLayout)

        // The previous value is captured before the state changes. It is emitted from a coroutine
        // because this method does not suspend.
        viewModelScope.launch { _layoutChangedFlow.emit(prevCachedLayout) }
        _selectedLayoutFlow.value = LayoutToPosition(newLayout, position)
    }

    fun camerasForLayout(layout: LayoutV3): CamerasForLayoutSettings =
        CamerasForLayoutSettings(layout, sessionManager.isQLStreamEnabled, analyticsVisibilityInfo)

    fun camerasForLayoutAt(pos: Int): CamerasForLayoutSettings =
        camerasForLayout(_layouts[pos])

    val canZoomOut: Boolean
        get() {
            val settings = selectedLayoutFlow.value?.layout?.settings ?: return false
            // Zoom out stops at one column and zoom in stops at three. For example, paneColumns 0
            // clamps to 1, so canZoomOut is false.
            return settings.clampPaneColumns != 1
        }
    val canZoomIn: Boolean
        get() {
            val settings = selectedLayoutFlow.value?.layout?.settings ?: return false
            return settings.clampPaneColumns != 3
        }

    fun selectLayout(position: Int) {
        // Throws if position is outside the snapshot given to setLayouts.
        layoutChanged(position, _layouts[position])
    }

    fun logout() {
        viewModelScope.launch { _authEvents.emit(logOutUseCase()) }
    }

    fun handleAnnotation(annotation: Annotation?) {
        MotionBoxCache.addAnnotation(annotation)
    }

    /**
     * The default layoutId is read when the method is called, but nothing runs until the flow is
     * collected. A null id or a null repository result throws inside the try and is emitted as
     * Error. Camera data for the panes is fetched before Success, and its result is not used.
     */
    fun refreshLayout(layoutId: String? = selectedLayoutFlow.value?.layout?.id, include: List<LayoutV3.Include>? = defaultIncludes): Flow<ThrowableResult<LayoutV3>> = flow {
        emit(ThrowableResult.Loading)
        try {
            val layout: LayoutV3 = repository.getLayoutAsync(layoutId!!, include)!!.attachCachedZoomLevel()
            getCamerasWithCache(layout.panes.map { it.cameraId })
            emit(ThrowableResult.Success(layout))
        } catch (e: Exception) {
            emit(ThrowableResult.Error(e))
        }
    }

    fun setShowDialogForDemoIfDemoUserLogInNow(demoUserEmail: String, nowLogIn: Boolean?) {
        viewModelScope.launch {
            // Only sets the flag. Hiding the dialog goes through hideDemoDialog.
            if (isDemoUserLogInNowUseCase.isDemoUser(demoUserEmail, nowLogIn))
                _uiState.value = _uiState.value.copy(showDialogForDemo = true)
        }
    }

    data class State(
        val showDialogForDemo: Boolean = false
    )

    fun hideDemoDialog(){
        _uiState.value = _uiState.value.copy(showDialogForDemo = false)
    }

    fun updateLastLayoutInSession(newLayoutRef: LayoutV3) = viewModelScope.launch(dispatcher) {
        sessionManager.lastLayout = newLayoutRef.id
    }

    /**
     * Sends only the panes, and emits exactly one value, with no loading state.
     */
    fun updateLayoutPanes(layout: LayoutV3) : Flow<Result3<Exception>> = flow {
        try {
            val layoutUpdate = LayoutUpdate(panes = layout.panes)
            repository.updateLayoutAsync(layout.id, layoutUpdate)
            emit(Result3.Success)
        } catch (e: Exception) {
            emit(Result3.Failure(e))
        }
    }

    fun setLayouts(newSnapshot: List<LayoutV3>) {
        _layouts = newSnapshot
    }

    private suspend fun LayoutV3.attachCachedZoomLevel(): LayoutV3 {
        // The first cached entry wins. With no entry, the clamped value is written back, so
        // paneColumns 5 becomes 3. The receiver is changed in place and returned.
        val localZoomLevel = layoutZoomDao.getZoomCaches(id).firstOrNull()
        settings.paneColumns = localZoomLevel?.zoomLevel ?: settings.clampPaneColumns
        return this
    }

    fun updateZoomLevelForSelectedLayout(zoomLevel: Int) = viewModelScope.launch {
        // Does nothing when no layout is selected.
        val cachedLayoutId = selectedLayoutFlow.value?.layout?.id ?: return@launch
        this@LayoutsHomeViewModel.insertZoomCache(cachedLayoutId, zoomLevel)
    }

    fun canEditLayout(): Boolean {
        // False when nothing is selected or no permissions were included in the request.
        return selectedLayoutFlow.value?.layout?.effectivePermissions?.edit == true
    }

    /**
     * Example: at 3 columns a change of +1 clamps 4 back to 3, so it returns without logging or
     * calling back. At 2 columns a change of -1 gives 1, which is saved and then reported.
     */
    fun changeZoomLevel(zoomLevelChange: Int, onZoomLevelChanged: () -> Unit) {
        val cachedLayout = selectedLayoutFlow.value ?: return
        val oldZoomLevel = cachedLayout.layout.settings.clampPaneColumns
        val zoomChange = clampInt(oldZoomLevel + zoomLevelChange, 1, 3)
        if (zoomChange == oldZoomLevel) return

        FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.LAYOUT_PINCH_TO_ZOOM)
        // Changes the selected layout's settings in place. selectedLayoutFlow emits nothing new,
        // so the callback is how the screen learns of the change.
        cachedLayout.layout.settings.paneColumns = zoomChange

        this@LayoutsHomeViewModel.updateZoomLevelForSelectedLayout(zoomChange)
        onZoomLevelChanged.invoke()
    }

    /** Pane columns limited to the range 1..3. */
    val LayoutSettingsV3.clampPaneColumns: Int
        get() = paneColumns.coerceIn(1..3)

    /**
     * Pairs a layout with its position in the list, so a selection can be restored to the right
     * page.
     */
    data class LayoutToPosition(val layout: LayoutV3, val position: Int)

    companion object {
        // Requests effective permissions by default, which canEditLayout reads.
        val defaultIncludes = listOf(LayoutV3.Include.EFFECTIVE_PERMISSIONS)
    }
}
