/*
 * Drives a bridge settings screen by loading one bridge and the layouts that show its cameras,
 * sending the results to an IBridgeSettingsUI, and turning user actions from that UI into calls on
 * the data coordinators. start must run first: it triggers the first load and subscribes to the
 * UI's user action stream, sending each event to a private handler. Most handlers call a data
 * coordinator and, on success, reload the screen through refreshBridgeSettings, which resets the
 * layout list and requests both layouts and bridge again. The handlers share currentBridge,
 * camerasIds and layouts, and every subscription goes into one CompositeDisposable that end
 * clears.
 */
package com.lornelix.bridge_settings.coordinator

import android.content.Context
import android.util.Log

import com.lornelix.bridge_settings.base_settings_ui.IBridgeSettingsUI
import com.lornelix.bridge_settings.base_settings_ui.dispatcher.UserActionEvent
import com.lornelix.core.coordinator.ICoordinatorEntry
import com.lornelix.core.coordinator.metrics.MetricsDataCoordinator
import com.lornelix.core.model.VMSError
import com.lornelix.core.model.bridge.Bridge
import com.lornelix.core.model.bridge.BridgeSettingValue
import com.lornelix.core.model.layout.FullLayout
import com.lornelix.core.model.layout.Layout
import com.lornelix.core.model.metric.ChartMetrics
import com.lornelix.core.whitelabel.WLSettings

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.toObservable

import org.greenrobot.eventbus.EventBus

class BridgeSettingsCoordinator(
    private val context: Context,
    private val wlSettings: WLSettings,
    private val bridgeDataCoordinator: BridgeDataCoordinator,
    private val layoutDataCoordinator: LayoutDataCoordinator,
    private val metricsDataCoordinator: MetricsDataCoordinator,
    private val bridgeSettingsUI: IBridgeSettingsUI,
) {
    /**
     * Set only when getBridge succeeds inside refreshBridgeSettings, so handlers that read it
     * before then hit an uninitialized lateinit property.
     */
    private lateinit var currentBridge: Bridge
    /**
     * Decides which layouts belong to the bridge; refreshBridgeSettings replaces it whenever it
     * receives a non-null array.
     */
    private lateinit var camerasIds: Array<String>
    /**
     * Layouts matched to the bridge, kept free of duplicate IDs; cleared on each refresh and
     * extended as each per-layout request succeeds.
     */
    private var layouts = mutableListOf<Layout>()

    /**
     * clear, unlike dispose, leaves the container usable, so start can subscribe again after end.
     */
    private val compositeDisposable = CompositeDisposable()

    fun start(entry: ICoordinatorEntry) {
        // Only the BridgeSettings entry triggers a first load; any other entry still subscribes to
        // user actions below.
        if (entry is BridgeSettingsCoordinatorEntry.BridgeSettings) {
            refreshBridgeSettings(
                entry.bridgeId,
                entry.bridgeName,
                bridgeCamerasIds = entry.camerasIds,
                isBillingDisabled = entry.isBillingDisabled,
                isAddDeleteDisabled = entry.isAddDeleteDisabled,
            )
        }

        // Events are checked in order with is checks; an event type not listed here is ignored.
        compositeDisposable.add(bridgeSettingsUI.userActionEventObservable.subscribe {
            if (it is UserActionEvent.BridgeUpdated) {
                Log.w(TAG, "BridgeUpdated::${it.settingValue}")
                updateBridgeSettings(it.settingValue)
            } else if (it is UserActionEvent.BridgeDeleted) {
                Log.w(TAG, "BridgeDeleted::${currentBridge.name}")
                deleteBridge()
            } else if (it is UserActionEvent.MetricsRequested) {
                getBridgeMetrics(it.bridgeId, it.startTime)
            } else if (it is UserActionEvent.TurnOffAllCameras) {
                Log.w(TAG, "BridgeTurnOffAllCameras::${currentBridge.name}")
                turnOffAllCameras()
            } else if (it is UserActionEvent.TurnOnAllCameras) {
                Log.w(TAG, "BridgeTurnOnAllCameras::${currentBridge.name}")
                turnOnAllCameras()
            } else if (it is UserActionEvent.Exit) {
                BridgeSettingsCoordinatorDispatcher.onCoordinatorEvent(BridgeSettingsCoordinatorEvent.Exit)
            }
        })
    }

    fun end() {
        compositeDisposable.clear()
    }

    /**
     * Returns the dispatcher's shared stream, so the events are not tied to this instance.
     */
    fun getCoordinatorEventObservable(): Flowable<BridgeSettingsCoordinatorEvent> {
        return BridgeSettingsCoordinatorDispatcher.observable
    }

    /**
     * On success the whole screen is reloaded; on failure only a log entry is written.
     */
    private fun updateBridgeSettings(settingValue: BridgeSettingValue) {
        compositeDisposable.add(
            bridgeDataCoordinator.updateBridgeSettings(currentBridge.id, settingValue).subscribe({
                refreshBridgeSettings(currentBridge.id, currentBridge.name)
            }, { error ->
                Log.e(TAG, "updateBridgeSettings()::Failed: ${error.message}")
            })
        )
    }

    /**
     * userAction is handed on to displayGeneralSettings, so the UI can tell which action caused
     * the reload; the camera on/off handlers pass theirs and the other callers pass null.
     */
    private fun refreshBridgeSettings(
        bridgeId: String,
        bridgeName: String,
        userAction: UserActionEvent? = null,
        bridgeCamerasIds: Array<String>? = arrayOf(),
        isBillingDisabled: Int? = 0,
        isAddDeleteDisabled: Int? = 0,
    ) {
        bridgeSettingsUI.displayLoading(bridgeName)
        // Clears the list in place so it starts empty before any layout responses arrive.
        layouts.removeAll { true }
        // A null array keeps the previous camera IDs; any non-null one, including the empty
        // default, replaces them.
        bridgeCamerasIds?.let {
            camerasIds = it
        }

        // The layout and bridge requests are independent, so their results may reach the UI in
        // either order.
        compositeDisposable.add(
            layoutDataCoordinator.getLayoutList().subscribe({ getAllLayouts(it) }, { error ->
                Log.e(
                    TAG,
                    "getLayoutList()::Failed to fetch layouts list for $bridgeName bridge($bridgeId)",
                    error
                )
            })
        )

        compositeDisposable.add(
            bridgeDataCoordinator.getBridge(bridgeId).subscribe({
                currentBridge = it
                bridgeSettingsUI.displayGeneralSettings(
                    it,
                    userAction,
                    isBillingDisabled,
                    isAddDeleteDisabled
                )
            }, { error ->
                Log.e(
                    TAG,
                    "start()::Failed to load settings for $bridgeName bridge($bridgeId)",
                    error
                )
                // Only VMSError failures reach the UI; other errors are only logged.
                if (error is VMSError) {
                    bridgeSettingsUI.displayGeneralSettingsUnavailable(error)
                }
            })
        )
    }

    // Loads every layout and keeps those showing at least one of the bridge's cameras
    private fun getAllLayouts(fullLayoutList: Array<Layout>?) {
        // A null list gives null IDs, and the safe calls below then skip the loop.
        val layoutIds = fullLayoutList
            ?.map { it.id }
        // blockingForEach walks the IDs on the calling thread and returns once every getLayout
        // subscription is set up, not once the layouts have arrived.
        layoutIds?.toObservable()?.blockingForEach { layoutId ->
            compositeDisposable.add(
                layoutDataCoordinator.getLayout(layoutId).subscribe({
                    it.configuration?.let { configuration ->
                        if (configuration.panes?.size!! > 0) {
                            configuration.panes?.let { panes ->
                                for (pane in panes) {
                                    pane?.cameras?.let { paneCameras ->
                                        for (paneCam in paneCameras) {
                                            // Every camera of every pane is compared with each
                                            // bridge camera ID, so one layout can reach addLayout
                                            // several times; for example, pane cameras [a, b] and
                                            // bridge IDs [a, b] call it twice but add one entry.
                                            for (camId in camerasIds) {
                                                if (paneCam == camId) {
                                                    addLayout(it)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, { error ->
                    Log.e(
                        TAG,
                        "getAllLayouts()::Failed to fetch layouts",
                        error
                    )
                })
            )
        }
    }

    private fun addLayout(layout: FullLayout?) {
        layout?.let {
            // The ID check makes repeated matches of the same layout add nothing.
            val currentLayout = layouts.filter { fl -> fl.id == it.id }
            if (currentLayout.isEmpty()) {
                // The stored Layout keeps id and name, stores types in its string form and leaves
                // configDataJson empty.
                layouts.add(
                    Layout(
                        id = it.id!!,
                        name = it.name,
                        type = "${it.types}",
                        configDataJson = ""
                    )
                )
                // The UI gets the whole list each time a new layout is added, so it redraws once
                // per matching layout.
                bridgeSettingsUI.displayLayouts(layouts.toTypedArray())
            }
        }
    }

    /**
     * Success posts Exit to the default EventBus rather than to
     * BridgeSettingsCoordinatorDispatcher, which the user Exit action uses; failure only writes a
     * log entry.
     */
    private fun deleteBridge() {
        bridgeSettingsUI.displayLoading(currentBridge.name)
        compositeDisposable.add(
            bridgeDataCoordinator.deleteBridge(currentBridge.id).subscribe({
                Log.e(TAG, "deleteBridgeDone()")
                EventBus.getDefault().post(BridgeSettingsCoordinatorEvent.Exit)
            }, { error ->
                Log.e(TAG, "deleteBridge()::Failed: ${error.message}")
            })
        )
    }

    /**
     * Raw metrics are turned into chart data by a fresh ChartMetrics before display; VMSError
     * failures use the same unavailable view as bridge load errors.
     */
    private fun getBridgeMetrics(bridgeId: String, startDate: String) {
        compositeDisposable.add(
            metricsDataCoordinator.getBridgeMetrics(bridgeId, startDate)
                .map { ChartMetrics().calculateBridgeChartData(it) }
                .subscribe({
                    bridgeSettingsUI.displayMetrics(it)
                }, { error ->
                    Log.e(
                        TAG,
                        "getCameraMetrics()::Failed to get metrics for camera with id $bridgeId",
                        error
                    )
                    if (error is VMSError) {
                        bridgeSettingsUI.displayGeneralSettingsUnavailable(error)
                    }
                })
        )
    }

    /**
     * After all cameras are switched off, the reload passes TurnOffAllCameras so the UI knows the
     * reason for it; failure only writes a log entry.
     */
    private fun turnOffAllCameras() {
        bridgeSettingsUI.displayLoading(currentBridge.name)
        compositeDisposable.add(
            bridgeDataCoordinator.turnOffAllCameras(currentBridge.id).subscribe({
                refreshBridgeSettings(
                    currentBridge.id,
                    currentBridge.name,
                    UserActionEvent.TurnOffAllCameras
                )
            }, { error ->
                Log.e(TAG, "turnOffAllCameras()::Failed: ${error.message}")
            })
        )
    }

    /**
     * Works like turnOffAllCameras but switches cameras on and passes TurnOnAllCameras to the
     * reload.
     */
    private fun turnOnAllCameras() {
        bridgeSettingsUI.displayLoading(currentBridge.name)
        compositeDisposable.add(
            bridgeDataCoordinator.turnOnAllCameras(currentBridge.id).subscribe({
                refreshBridgeSettings(
                    currentBridge.id,
                    currentBridge.name,
                    UserActionEvent.TurnOnAllCameras
                )
            }, { error ->
                Log.e(TAG, "turnOnAllCameras()::Failed: ${error.message}")
            })
        )
    }

    companion object {
        /**
         * Tag used for every log message in this coordinator.
         */
        const val TAG = "BriSettingsCoordinator"
    }
}
