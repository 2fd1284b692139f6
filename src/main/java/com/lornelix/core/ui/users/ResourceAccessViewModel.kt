/*
 * Tracks which resource grants a user screen has toggled and supplies subclasses' paged,
 * searchable, sortable item lists. Sort and search edits update one settings flow, and getData
 * re-maps that flow through fetchItems. Grant toggles collect in a pending map that init creates.
 * Toggles made before init are dropped, since the map does not exist yet. updateItemsAccess sends
 * buildChanges for this view model's resource type.
 */
package com.lornelix.core.ui.users

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.RequestSettings
import com.lornelix.core.model.Sort
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.use_case.api.users.resource.UpdateResourceGrantsUseCase
import com.lornelix.core.use_case.custom_sort.UpdateDeviceSortUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class ResourceAccessViewModel<T>(
    private val type: ResourceGrant.Type,
    private val updateResourceGrants: UpdateResourceGrantsUseCase = UpdateResourceGrantsUseCase(),
    private val sessionManager: SessionManager = SessionManager,
    private val updateDeviceSortUseCase: UpdateDeviceSortUseCase = UpdateDeviceSortUseCase(),
) : ViewModel() {

    private val _saveState = MutableStateFlow(State())
    private val _saveStateFlow = _saveState.asSharedFlow()
    /**
     * Null until init runs; maps item id to the wanted grant state, keeping only toggles that
     * differ from the existing grant.
     */
    private var pendingChanges : HashMap<String, Boolean>? = null
    private var initialChanges: List<ResourceGrantChange> = emptyList()
    private var grantedByDefault = false

    private val _errorFlow = MutableSharedFlow<Result3<Exception>>()
    /**
     * Starts with the saved device sort when one exists, otherwise with an empty list that getData
     * fills with deviceSort.
     */
    private val _requestSettings =
        MutableStateFlow(RequestSettings(sortOptions = listOfNotNull(sessionManager.savedSortConfig?.deviceSort)))
    private val _requestSettingsFlow = _requestSettings.asStateFlow()

    private val deviceSort: Sort
        get() = sessionManager.savedSortConfig?.deviceSort ?: Sort.ASCENDING_NAME

    fun isGranted(id: String, allowed: ResourceGrant?): Boolean {
        // A pending toggle wins; otherwise an existing grant counts as granted, and a missing one
        // falls back to grantedByDefault, which init sets to false.
        return pendingChanges?.get(id) ?: when {
            allowed != null -> true
            else -> grantedByDefault
        }
    }

    /**
     * True when position equals the header of the saved sort, or of ascending name when none is
     * saved.
     */
    fun isSortHeader(position: Int): Boolean =
        deviceSort.header == position

    fun setGrantChange(id: String, newGrantStatus: Boolean, allowed: ResourceGrant?) {
        // A change that matches the existing grant is not kept as pending
        val isRevert = !newGrantStatus && allowed == null
        val isDefault = newGrantStatus && allowed != null
        // Example: for an item with no grant, checking stores id→true and unchecking it again
        // removes the entry; before init the map is null and the toggle is ignored.
        pendingChanges?.apply {
            when {
                isRevert || isDefault -> remove(id)
                else -> put(id, newGrantStatus)
            }
        }
        // Enabled only when the pending list differs from the list given to init; List equality
        // compares element by element in order.
        _saveState.update { it.copy(isSaveButtonEnabled = buildChanges() != initialChanges) }
    }

    fun init(changes: List<ResourceGrantChange> = emptyList()) {
        // Only the first call takes effect, so later calls keep the toggles already made.
        if (pendingChanges != null) return
        this.initialChanges = changes
        // Duplicate ids keep the last entry's grant.
        pendingChanges = changes.associateTo(hashMapOf()) { it.id to it.grant }
        grantedByDefault = false
    }

    fun sortBy(sortOptions: List<Sort>) = viewModelScope.launch {
        // An empty list is ignored. Only the first option is saved through the use case, while the
        // whole list goes into the settings and makes getData fetch again.
        if (sortOptions.isEmpty()) return@launch
        updateDeviceSortUseCase.invoke(sortOptions[0])
        _requestSettings.update { it.copy(sortOptions = sortOptions) }
    }

    fun updateItemsAccess(userId: String) = viewModelScope.launch {
        updateResourceGrants.invoke(
            userId,
            type,
            buildChanges()
        ).also {
            // The result is emitted whether the update succeeded or failed; with no collector
            // subscribed at that moment it is dropped, since this shared flow has no replay.
            _errorFlow.emit(it)
        }
    }

    fun setSearchQuery(value: String) {
        _requestSettings.update { it.copy(searchQuery = value) }
    }

    val errorFlow: SharedFlow<Result3<Exception>> = _errorFlow.asSharedFlow()

    fun getRequestSettings(): StateFlow<RequestSettings> = _requestSettingsFlow

    /**
     * Backed by a state flow, so new collectors get the current save state at once.
     */
    fun getSaveState(): SharedFlow<State> = _saveStateFlow

    fun getData(customerId: String? = null): Flow<PagingData<ItemToResourceGrant<T>>> {
        // flatMapLatest cancels the running fetch whenever search or sort changes; each call to
        // getData builds and caches a separate flow.
        return _requestSettingsFlow.flatMapLatest {
            fetchItems(
                customerId = customerId,
                searchQuery = it.searchQuery,
                sort = it.sortOptions.getOrElse(0) { deviceSort }
            )
        }.cachedIn(viewModelScope)
    }

    abstract fun fetchItems(
        customerId: String? = null,
        searchQuery: String? = null,
        sort: Sort? = null,
    ): Flow<PagingData<ItemToResourceGrant<T>>>

    /**
     * Empty before init; entry order follows the hash map, not the order of toggles.
     */
    fun buildChanges(): List<ResourceGrantChange> = pendingChanges?.map { (id, granted) ->
        ResourceGrantChange(
            id = id, grant = granted
        )
    } ?: emptyList()

    data class State(
        val isSaveButtonEnabled: Boolean = false,
    )
}
