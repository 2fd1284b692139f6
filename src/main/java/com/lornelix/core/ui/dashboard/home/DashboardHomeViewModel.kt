/*
 * Exposes dashboard state read from the shared SessionManager, plus a StateFlow of the device ids
 * whose statuses are followed. Most properties are getters that read the session on every access,
 * so they follow its current permissions, user and saved sort rather than a snapshot.
 * setHideOffline writes back into the session, which changes what isEmptyBridgeList, and with it
 * shouldShowEmptyState, returns. The bridges and cameras pages report their visible items through
 * refreshStatuses and requestVisibleStatuses; both funnel into updateFilteredIds, which publishes
 * a new uiState value.
 */
package com.lornelix.core.ui.dashboard.home

import androidx.lifecycle.ViewModel
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Sort
import com.lornelix.core.model.SortConfig
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.util.CameraPermissions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DashboardHomeViewModel(
    private val sessionManager: SessionManager = SessionManager,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(WebSocketSubscribers(emptyList(), emptyList()))
    val uiState: StateFlow<WebSocketSubscribers> = mutableUiState


    private val sessionPermissions: CameraPermissions
        get() {
            return sessionManager.accessSummary
        }

    val activeAccountId: String?
        get() {
            return sessionManager.user?.activeAccountId
        }

    val deviceSort: Sort
        get() {
            val savedSort: SortConfig? = sessionManager.savedSortConfig
            // Falls back to ASCENDING_NAME when nothing is saved, or when the saved config has no
            // device sort.
            return savedSort?.deviceSort ?: Sort.ASCENDING_NAME
        }


    fun setHideOffline(hideOffline: Boolean) {
        sessionManager.isBridgeAttached = hideOffline
    }

    fun isHeaderSelected(header: Int): Boolean {
        return header == deviceSort.header
    }

    val isRefreshing: Boolean
        get() {
            return sessionPermissions.canAddEditBridges()
        }

    val isEmptyDeviceList: Boolean
        get() {
            return sessionPermissions.canManageCameras()
        }

    val isEmptyBridgeList: Boolean
        get() {
            // Needs both the add-cameras permission and the session flag that setHideOffline
            // writes, so setHideOffline(false) makes this false whatever the permission says.
            return (sessionPermissions.canAddCameras() && sessionManager.isBridgeAttached)
        }

    val isEmptyView: Boolean
        get() {
            return sessionPermissions.canManageCameras()
        }

    val shouldShowEmptyState: Boolean
        get() {
            return (isEmptyDeviceList || isEmptyBridgeList)
        }


    /**
     * A null list leaves that part of the state as it was, while an empty list clears it. For
     * example, updateFilteredIds(cameras = listOf(a, b)) keeps bridgeIds and sets cameraIds to
     * [a.id, b.id].
     */
    fun updateFilteredIds(bridges: List<Bridge>? = null, cameras: List<Camera>? = null) {
        // Working on a copy rather than the current value matters: assigning the same mutated
        // instance back would equal the current value, and StateFlow would not emit it.
        val copy = mutableUiState.value.copy()
        bridges?.let {
            copy.bridgeIds = bridges.map { it.id }
        }
        cameras?.let {
            copy.cameraIds = cameras.map { it.id }
        }
        // A fresh millisecond timestamp is set on every call, so each published value carries a
        // different refreshId even when both id lists are unchanged.
        copy.refreshId = System.currentTimeMillis().toString()
        mutableUiState.value = copy
    }

    /** The cameras on screen: their statuses are the ones the device socket follows. */
    fun requestVisibleStatuses(items: List<Camera>) = updateFilteredIds(cameras = items)

    /** Whether the bridges page has any bridge loaded. */
    var hasBridges: Boolean = false
        private set

    /**
     * This is the only writer of hasBridges.
     */
    fun setEmptyView(hasBridges: Boolean) {
        this.hasBridges = hasBridges
    }

    /** The bridges on screen: their statuses are the ones the device socket follows. */
    fun refreshStatuses(items: List<Bridge>) = updateFilteredIds(bridges = items)

    /** The empty bridges page's first button: add a bridge. */
    fun isFirstActionAllowed(): Boolean = sessionPermissions.canAddEditBridges()

    /** The empty bridges page's second button: add a camera. */
    fun isSecondActionAllowed(): Boolean = sessionPermissions.canAddCameras()
}
