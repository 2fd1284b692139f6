/*
 * Holds the first-responder accounts with their zoom levels and tracks which one is selected.
 * Creating the view model starts an asynchronous load. On success it publishes the list and
 * selects the first entry, and in either case it then clears the loading flag. Zoom changes apply
 * only to the selected responder. They update that object's `zoom` field in place and write the
 * new level to the cache in a separate coroutine. The caller is notified through a callback,
 * because the list flow does not emit again.
 */
package com.lornelix.core.ui.layouts_tags_new.first_responder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasForResponderSettings
import com.lornelix.core.ui.layouts_tags_new.cameras.CamerasPageSettings
import com.lornelix.core.use_case.db.InsertZoomCacheUseCase
import com.lornelix.core.use_case.first_responder.GetShareAccountWithZoomUseCase
import com.lornelix.core.use_case.first_responder.ShareAccountWithZoom
import com.lornelix.core.util.Result2
import com.lornelix.core.util.clampInt
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class FirstResponderHomeViewModel @JvmOverloads constructor(
    database: VMSDatabase,
    private val insertZoomCache: InsertZoomCacheUseCase = InsertZoomCacheUseCase(database),
    private val getShareAccounts: GetShareAccountWithZoomUseCase = GetShareAccountWithZoomUseCase(database),
    sessionManager: SessionManager = SessionManager
) : ViewModel() {
    data class ResponderToPosition(val responder: ShareAccountWithZoom, val position: Int)

    data class State(val isLoading: Boolean = true)

    private val _loadingStateFlow = MutableStateFlow(State())
    val loadingStateFlow = _loadingStateFlow.asStateFlow()

    private val _shareAccountsFlow = MutableStateFlow<List<ShareAccountWithZoom>>(emptyList())
    val shareAccountsFlow = _shareAccountsFlow.asStateFlow()

    private val _errorFlow = MutableSharedFlow<Throwable>()
    val errorFlow = _errorFlow.asSharedFlow()

    /**
     * Read once at construction, so a later change of the session user does not update it.
     */
    val accountId: String? = sessionManager.currentUser?.accountId

    private val _selectedResponderFlow = MutableStateFlow<ResponderToPosition?>(null)
    val selectedResponderFlow: StateFlow<ResponderToPosition?> = _selectedResponderFlow

    init {
        fetchFirstResponderAccounts()
    }

    /**
     * Selecting a responder equal to the current one is a no-op, so observers of the selection
     * flow only see real changes, even when the same position is clicked twice.
     */
    fun responderChanged(responder: ShareAccountWithZoom, position: Int) = viewModelScope.launch {
        if (_selectedResponderFlow.value?.responder == responder) {
            return@launch
        } else {
            _selectedResponderFlow.value = ResponderToPosition(responder, position)
        }
    }

    /**
     * Runs as a separate coroutine that nobody waits for. The in-memory zoom is set before this
     * write has finished.
     */
    private fun updateZoomLevelForResponder(ratioToPosition: ResponderToPosition, zoomLevel: Int) = viewModelScope.launch {
        insertZoomCache(ratioToPosition.responder.account.id, zoomLevel)
    }

    /**
     * Example: zoom 3 with amount +1 clamps back to 3, so the method returns with no cache write
     * and no callback. Zoom 2 with amount -1 gives 1, which is cached, stored on the object and
     * reported. Without a selection nothing happens.
     */
    fun changeZoomLevel(amount: Int, onZoomLevelChanged: () -> Unit) {
        _selectedResponderFlow.value?.let { responderToPosition ->
            // Zoom levels are kept between 1 and 3
            val zoomLevel = clampInt(responderToPosition.responder.zoom + amount, 1, 3)
            if (zoomLevel == responderToPosition.responder.zoom) return
            updateZoomLevelForResponder(responderToPosition, zoomLevel)
            // The object is changed in place, so the same item in the accounts list sees the new
            // level without a new emission.
            responderToPosition.responder.zoom = zoomLevel
            onZoomLevelChanged()
        }
    }

    fun getCameraPageSettings(position: Int): CamerasPageSettings {
        // Looks up the current list by index, so a position outside it throws.
        return CamerasForResponderSettings(shareAccountsFlow.value[position])
    }

    private fun fetchFirstResponderAccounts() = viewModelScope.launch {
        when (val result = getShareAccounts.getShareAccountsWithZoom()) {
            is Result2.Success -> {
                _shareAccountsFlow.emit(result.data)
                // An empty list leaves the selection null, so both zoom checks return false.
                result.data.getOrNull(0)?.let { responderChanged(it, 0) }
            }
            is Result2.Error -> _errorFlow.emit(result.error)
        }
        // Runs after both the success and the error branch.
        _loadingStateFlow.update { it.copy(isLoading = false) }
    }

    /**
     * Zoom-in is allowed at any level except 1, and is false without a selection.
     */
    fun canZoomIn() = _selectedResponderFlow.value?.responder?.let { it.zoom != 1 } ?: false

    /**
     * Zoom-out is allowed at any level except 3.
     */
    fun canZoomOut() = _selectedResponderFlow.value?.responder?.let { it.zoom != 3 } ?: false

    fun selectResponder(i: Int) = responderChanged(shareAccountsFlow.value[i], i)
}
