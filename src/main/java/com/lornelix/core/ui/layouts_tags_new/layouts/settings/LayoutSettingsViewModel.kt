/*
 * Holds the layout being edited on the settings screen and saves, creates or deletes it through
 * the layouts repository. setInitialLayout must run first: it fixes the baseline layout, or a new
 * custom one when none is given, and publishes it in layoutFlow. editLayout then replaces the
 * published layout and recomputes the unsaved-changes flag against that baseline, while
 * saveChanges and deleteLayout act on whatever layoutFlow holds. Each network call reports
 * Loading, then Idle or Failure, through errors.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.api.layout.LayoutApi
import com.lornelix.core.api.layout.LayoutRepositoryV3
import com.lornelix.core.api.layout.LayoutsApi
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.layout.LayoutUpdate
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.CallState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LayoutSettingsViewModel(
    api: LayoutApi = ApiClient.retrofit.create(LayoutApi::class.java),
    private val repository: LayoutsApi = LayoutRepositoryV3(api = api),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {
    companion object {
        /**
         * Placeholder id for a layout that is not yet stored. editLayout checks for it and leaves
         * the unsaved-changes flag as setInitialLayout set it.
         */
        const val NEW_LAYOUT_ID = "new_layout_id"
        const val NEW_LAYOUT_NAME = "New Layout"
    }

    /**
     * Baseline for the unsaved-changes comparison. It is set once by setInitialLayout and is not
     * changed by edits or saves.
     */
    private var currentLayout: LayoutV3? = null

    private val layoutState = MutableStateFlow<LayoutV3?>(null)
    val layoutFlow = layoutState.asStateFlow()

    private val hasUnsavedChangesState = MutableStateFlow(false)
    val hasUnsavedChangesFlow = hasUnsavedChangesState.asStateFlow()

    /**
     * Has no replay or buffer, so states emitted while nothing collects errors are dropped and a
     * late subscriber misses them.
     */
    private val errorEvents = MutableSharedFlow<CallState<Throwable>>()
    val errors = errorEvents.asSharedFlow()

    private suspend fun create(update: LayoutUpdate) {
        val newLayout = repository.createLayoutAsync(update)
        // Records the created layout's id in the session; a null result stores null.
        sessionManager.lastLayout = newLayout?.id
    }

    fun deleteLayout() = viewModelScope.launch(dispatcher) {
        errorEvents.emit(CallState.Loading)
        try {
            val id = layoutFlow.value?.id ?: return@launch
            repository.deleteLayoutAsync(id)
            errorEvents.emit(CallState.Idle)
        } catch (e: Exception) {
            errorEvents.emit(CallState.Failure(e))
        }
    }

    fun saveChanges(createNew: Boolean = false) = viewModelScope.launch(dispatcher) {
        errorEvents.emit(CallState.Loading)
        val toBeUpdatedLayout = layoutFlow.value ?: return@launch

        try {
            val payload = LayoutUpdate(
                name = toBeUpdatedLayout.name,
                panes = toBeUpdatedLayout.panes,
                settings = toBeUpdatedLayout.settings
            )
            // createNew picks create over update. For create, only name, panes and settings are
            // sent, so the layout's own id, for example the placeholder id, is not used.
            if (createNew) {
                create(payload)
            } else {
                repository.updateLayoutAsync(toBeUpdatedLayout.id, payload)
            }
            errorEvents.emit(CallState.Idle)
        } catch (e: Exception) {
            errorEvents.emit(CallState.Failure(e))

        }

    }

    fun setInitialLayout(layout: LayoutV3?) {
        // Only the first call takes effect, so later calls cannot overwrite edits already made.
        if (currentLayout != null) {
            return
        }
        currentLayout = layout ?: LayoutV3.createCustomLayout(NEW_LAYOUT_NAME, NEW_LAYOUT_ID)
        layoutState.value = currentLayout
        // A freshly built layout starts as unsaved (true), while a passed-in layout starts as
        // saved (false).
        hasUnsavedChangesState.value = layout == null
    }

    /**
     * Update an existing (cached) layout
     */
    fun editLayout(action: LayoutV3.() -> LayoutV3) =
        layoutFlow.value?.let {
            layoutState.value = it.action()
            // For a stored layout, the flag follows equality with the baseline: renaming a layout
            // and then renaming it back makes the flag false again. For the placeholder id the
            // flag is left untouched, so a new layout stays unsaved.
            if (it.id != NEW_LAYOUT_ID) {
                hasUnsavedChangesState.value = layoutFlow.value != currentLayout
            }
        }
}
