package com.lornelix.core.ui.layouts_tags_new.tags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import com.lornelix.core.api.tag.TagApi
import com.lornelix.core.api.tag.TagRepository
import com.lornelix.core.api.tag.TagRepositoryImpl
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.device.Tag
import com.lornelix.core.model.user.User
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasForTagSettings
import com.lornelix.core.ui.layouts_tags_new.cameras.MotionBoxCache
import com.lornelix.core.use_case.db.InsertZoomCacheUseCase
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.clampInt
import com.lornelix.core.websocket.Annotation
import dao.ZoomCacheDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * `ViewModel` for managing the home screen of tag layouts.
 *
 * `TagsHomeViewModel` handles user interactions, state management, and data retrieval for the home
 * screen that displays camera tags. It integrates with the repository layer and manages various
 * user actions such as selecting tags, adjusting zoom levels, and handling annotations.
 */
class TagsHomeViewModel @JvmOverloads constructor(
    database: VMSDatabase,
    private val zoomCacheDao: ZoomCacheDao = database.getZoomCacheDao(),
    api: TagApi = ApiClient.retrofit.create(TagApi::class.java),
    private val repository: TagRepository = TagRepositoryImpl(database, api),
    private val insertZoomCache: InsertZoomCacheUseCase = InsertZoomCacheUseCase(database),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * This is read once at construction and does not follow later session changes.
     */
    val activeAccountId = sessionManager.user?.activeAccountId

    private var analyticsVisibility: User.AnalyticsVisibilityInfo = User.AnalyticsVisibilityInfo()

    private val _tagChangeEvents: MutableSharedFlow<TagToPosition?> = MutableSharedFlow()
    val tagChangeEventsFlow: SharedFlow<TagToPosition?> = _tagChangeEvents

    private val _selectedTagFlow: MutableStateFlow<TagToPosition?> = MutableStateFlow(null)
    val selectedTagFlow: StateFlow<TagToPosition?> = _selectedTagFlow

    init {
        initAnalyticsSettings()
    }

    private fun initAnalyticsSettings() = viewModelScope.launch {
        // The default visibility info is kept when there is no user or no info.
        sessionManager.user?.analyticsVisibilityInfo?.let {
            analyticsVisibility = it
        }
    }

    /** List of currently displayed tags. */
    var tagsSnapshot = listOf<Tag>()
        private set

    /**
     * Returns whether it's possible to decrement the zoom level for the selected tag.
     */
    fun canDecreaseZoom(): Boolean {
        val tag = selectedTagFlow.value?.tag
        // One column is the lowest zoom. A selected tag whose paneColumns is null still counts as
        // able to decrease.
        return if (tag == null) false else tag.getPaneColumns() != 1
    }

    /**
     * Returns whether it's possible to increment the zoom level for the selected tag.
     */
    fun canIncreaseZoom(): Boolean {
        val tag = selectedTagFlow.value?.tag
        // Three columns is the highest zoom, matching the clamp in applyPinchZoom.
        return if (tag == null) false else tag.getPaneColumns() != 3
    }

    fun handleAnnotation(annotation: Annotation?) {
        MotionBoxCache.addAnnotation(annotation)
    }

    /**
     * Selects the tag at the specified index as the active tag.
     */
    fun selectTagAt(index: Int) =
        setSelectedTag(tagsSnapshot[index], index)

    /**
     * Sets the specified tag as selected and emits the previously selected one.
     */
    fun setSelectedTag(new: Tag, position: Int) {
        // If current tag is already selected no need to do anything
        if (selectedTagFlow.value?.tag == new) return
        // The previous selection is captured before _selectedTagFlow is overwritten, so the change
        // event carries the old tag and position. It is null on the first selection.
        val oldTagPosition = selectedTagFlow.value
        updateLastTagInSession(new)
        viewModelScope.launch {
            // emit suspends, so it runs in a coroutine. The shared flow has no replay, so an event
            // emitted with no collector is lost.
            _tagChangeEvents.emit(oldTagPosition)
        }
        _selectedTagFlow.value = TagToPosition(new, position)
    }

    /**
     * Updates the active tag that is saved in user session.
     */
    fun updateLastTagInSession(tag: Tag) = viewModelScope.launch(dispatcher) {
        // The session write runs on the injected dispatcher, off the main thread by default.
        sessionManager.lastTag = tag.name
    }

    /**
     * Replaces the list of currently displayed tags.
     */
    fun setTagsSnapshot(newSnapshot: List<Tag>) {
        tagsSnapshot = newSnapshot
    }

    /**
     * Updates the zoom level for the currently selected tag in multiview. This corresponds to the tag's [Tag.paneColumns].
     */
    fun updateZoomLevelForSelectedTag(zoomLevel: Int) = viewModelScope.launch {
        selectedTagFlow.value?.tag?.name?.let { tagName ->
            insertZoomCache(tagName, zoomLevel)
        }
    }

    /**
     * Returns the cached flow of paginated tag data, with [headerItem] inserted as header
     * after [attachCachedZoomLevel] has populated its [Tag.paneColumns] property.
     */
    private var _tagsPagingFlow: Flow<PagingData<Tag>>? = null
    /**
     * The flow is built once and then reused, so a headerItem passed on later calls is ignored.
     * cachedIn keeps loaded pages alive for the life of the ViewModel, so collectors share one
     * paging source.
     */
    fun getTagsFlow(headerItem: Tag) = _tagsPagingFlow ?: repository.getTagsPaginated(null)
        .map { paging ->
            paging.insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE, attachCachedZoomLevel(headerItem))
        }
        .cachedIn(viewModelScope)
        .also { _tagsPagingFlow = it }

    /**
     * Populates [Tag.paneColumns] property with cached zoom level, for the given tag.
     */
    suspend fun attachCachedZoomLevel(tag: Tag): Tag {
        // This mutates the given tag in place. The value is null when no zoom cache row exists for
        // the tag name, and only the first cached row is used.
        tag.setPaneColumns(zoomCacheDao.getZoomCaches(tag.name).firstOrNull()?.zoomLevel)
        return tag
    }

    /**
     * Applies a pinch zoom change to the pane columns of the selected tag, kept between 1 and 3.
     * @param zoomDelta The change in pane columns.
     * @param onZoomLevelChanged Invoked when the pane columns actually changed.
     */
    fun applyPinchZoom(zoomDelta: Int, onZoomLevelChanged: () -> Unit) {
        val currentTag = selectedTagFlow.value ?: return
        // paneColumns must already be set, or the non-null assertion throws. For example, with 3
        // columns and a delta of +1, clamping gives 3, so nothing changes and no event is logged.
        val newZoom = clampInt(
            currentTag.tag.getPaneColumns() + zoomDelta,
            1,
            3
        )
        if (newZoom != currentTag.tag.getPaneColumns()) {
            FirebaseEventsUtil.logEvent(
                FirebaseEventsUtil.EventType.LAYOUT_PINCH_TO_ZOOM
            )
            // The write is persisted in a coroutine, while the in-memory tag below is updated at
            // once, so the callback sees the new value before the cache write finishes.
            updateZoomLevelForSelectedTag(newZoom)
            currentTag.tag.setPaneColumns(newZoom)
            onZoomLevelChanged.invoke()
        }
    }

    /**
     * Generates [CamerasForTagSettings] for the tag at the given position.
     * @param position The position of the tag in [tagsSnapshot].
     * @param allCamerasTag The tag compared against to decide whether feeds are shown.
     */
    fun getCamerasForTagSettings(
        position: Int,
        allCamerasTag: Tag,
    ): CamerasForTagSettings {
        // The position must be within tagsSnapshot, or indexing throws.
        val tag = tagsSnapshot[position]
        // This uses Tag equality, not identity.
        val isAllCamerasTag = allCamerasTag == tag
        return buildCamerasForTagSettings(tag, isAllCamerasTag)
    }

    /**
     * Utility function to construct [CamerasForTagSettings].
     */
    fun buildCamerasForTagSettings(tag: Tag, isAllCamerasTag: Boolean) =
        CamerasForTagSettings(
            tag = tag,
            showName = sessionManager.isQLStreamEnabled,
            showFeeds = isAllCamerasTag,
            analyticsVisibilityInfo = analyticsVisibility
        )

    data class TagToPosition(val tag: Tag, val position: Int)

    val sessionUserId
        get() = sessionManager.lastTag

    /**
     * This is false when no tag is selected.
     */
    fun isAtFirstPosition() = _selectedTagFlow.value?.position == 0
}
