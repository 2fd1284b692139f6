/*
 * Runs the camera settings screen by loading data, showing it through the UI interface and turning
 * user actions into data calls. start first calls refreshCameraSettings, which loads the camera
 * with its first bridge's serial number, a snapshot and the user list. It then subscribes to the
 * UI's action stream and sends each event to one private handler. Every subscription goes into one
 * CompositeDisposable that end clears. Update and delete read currentCamera, so they depend on a
 * camera load having succeeded first; output-test failures and successful deletes are posted on
 * the default EventBus.
 */
package com.lornelix.camera_settings.coordinator

import android.content.Context
import android.util.Log
import com.lornelix.bridge_settings.coordinator.BridgeDataCoordinator
import com.lornelix.camera_settings.base_settings_ui.ICameraSettingsUI
import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionEvent
import com.lornelix.core.coordinator.metrics.MetricsDataCoordinator
import com.lornelix.core.model.VMSError
import com.lornelix.core.model.camera.Camera
import com.lornelix.core.model.camera.request.CameraSettingValue
import com.lornelix.core.model.metric.ChartMetrics
import com.lornelix.core.whitelabel.WLSettings
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class CameraSettingsCoordinator(
    private val context: Context,
    private val wlSettings: WLSettings,
    private val cameraDataCoordinator: CameraDataCoordinator,
    private val metricsDataCoordinator: MetricsDataCoordinator,
    private val cameraSettingsUI: ICameraSettingsUI,
    private val bridgeDataCoordinator: BridgeDataCoordinator
) {

    companion object {
        const val TAG = "CamSettingsCoordinator"
    }

    /**
     * lateinit with no other assignment than the camera-load success handler in
     * refreshCameraSettings; each refresh replaces it.
     */
    private lateinit var currentCamera: Camera // set once the camera has been loaded
    private val compositeDisposable = CompositeDisposable()
    /**
     * Stays null until getAllUsers first succeeds and is replaced on every later refresh; a failed
     * load leaves the previous list in place.
     */
    var allUsers: ArrayList<ArrayList<Any>>? = null

    /*
     * Call this when coordinator should start doing business logic.
     */
    fun start(cameraId: String, cameraName: String, accountPermissions: String, userPermissions: String) {
        // Loading starts before the action subscription exists, so an action can arrive while the
        // first loads are still running.
        refreshCameraSettings(cameraId, cameraName, accountPermissions, userPermissions)

        compositeDisposable.add(
            cameraSettingsUI.getUserActionEventObservable()
                .subscribe {
                    when(it) {
                        is UserActionEvent.OutputTestRequested -> {
                            // The three output-test arguments come from the event itself, not from
                            // currentCamera.
                            this.switchOutputState(it.cameraID, it.outputName, it.state)
                        }
                        is UserActionEvent.MetricsRequested -> {
                            this.getCameraMetrics(it.cameraId)
                        }
                        is UserActionEvent.CameraDeleted -> {
                            Log.w(TAG, "CameraDeleted::${currentCamera.name}")
                            // The permission strings captured by start are reused here and in the
                            // update branch, because the later refresh needs them to redraw the
                            // settings.
                            deleteCamera(accountPermissions, userPermissions)
                        }
                        is UserActionEvent.CameraUpdated -> {
                            Log.w(TAG, "CameraUpdated::${it.settingValue}")
                            updateCameraSettings(it.settingValue, accountPermissions, userPermissions)
                        }
                        is UserActionEvent.SnapshotRequested -> {
                            this.getCameraSnapshot(it.cameraId)
                        }
                    }
                }
        )
    }

    /**
     * Call this to free all resources and make sure no callbacks will be posted via  the observer.
     */
    fun end() {
        // clear disposes every subscription but leaves the container usable, so a later start adds
        // new subscriptions to the same object.
        compositeDisposable.clear()
    }

    /*
     * Use this to observe Coordinator events
     */
    fun getCoordinatorEventObservable(): Flowable<CameraSettingsCoordinatorEvent> {
        return CameraSettingsCoordinatorDispatcher.getObservable()
    }

    /**
     * Fire-and-forget: success needs no UI change, and failure only posts OutputTestFail.
     */
    private fun switchOutputState(cameraID: String, outputName: String, state: Boolean) {
        // The flag is inverted into a string: true sends "idle" and false sends "active".
        val outputState = if (state) "idle" else "active"
        compositeDisposable.add(
            cameraDataCoordinator.updateCameraSettings(cameraID, CameraSettingValue.CameraIOOutputTest(outputName, outputState))
                .subscribe({
                           // do nothing
                }, {
                    EventBus.getDefault().post(CameraSettingsCoordinatorEvent.OutputTestFail)
                })
        )
    }

    /**
     * Both success and failure reload the settings, so the screen shows what the camera holds
     * after the attempt, not the value the user just set.
     */
    private fun updateCameraSettings(settingValue: CameraSettingValue, accountPermissions: String, userPermissions: String) {
        compositeDisposable.add(
            cameraDataCoordinator.updateCameraSettings(currentCamera.id, settingValue)
                .subscribe(
                    {
                        refreshCameraSettings(currentCamera.id, currentCamera.name, accountPermissions, userPermissions)
                    },
                    {
                        Log.e(TAG, "updateCameraSettings()::Failed: ${it.message}")
                        refreshCameraSettings(currentCamera.id, currentCamera.name, accountPermissions, userPermissions)
                    }
                )
        )
    }

    /**
     * Starts three independent requests for camera, snapshot and users, each with its own error
     * handling, after showing the loading state with the given name.
     */
    private fun refreshCameraSettings(cameraId: String, cameraName: String, accountPermissions: String, userPermissions: String) {
        cameraSettingsUI.displayLoading(cameraName)

        val cameraOb = cameraDataCoordinator.getCamera(cameraId)

        compositeDisposable.add(cameraOb
            .subscribeOn(Schedulers.io())
            .flatMap { camera ->
                camera.bridges?.let { bridges ->
                    if (bridges.keys.isNotEmpty()) {
                        // Only the first key in the map's iteration order is used: with keys b1
                        // and b2 it asks for bridge b1, and the bridge's serialNumber becomes the
                        // label passed to the UI.
                        bridgeDataCoordinator.getBridge(bridges.keys.first())
                            .subscribeOn(Schedulers.io())
                            .map { bridge ->
                                Pair(camera, bridge.serialNumber)
                            }
                    } else {
                        // An empty bridge map, like a null one two lines below, yields a null
                        // label, so the settings still display without a bridge.
                        Single.just(Pair(camera, null))
                    }
                } ?: Single.just(Pair(camera, null))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (camera, bridgeLabel) ->
                    currentCamera = camera
                    // Runs on the main thread because of the observeOn above, after currentCamera
                    // has been set from the loaded camera.
                    cameraSettingsUI.displayGeneralSettings(camera, accountPermissions, userPermissions, bridgeLabel)
                },
                {
                    Log.e(TAG, "start()::Failed to load settings for $cameraName camera($cameraId)", it)
                    // Only VMSError failures change the UI; any other error is just logged and the
                    // loading state stays shown.
                    if (it is VMSError) cameraSettingsUI.displayGeneralSettingsUnavailable(it)
                }
            ))

        val snapshotOb = cameraDataCoordinator.getSnapshot(cameraId)
        compositeDisposable.add(
            snapshotOb
            .subscribe(
                {
                    cameraSettingsUI.displaySnapshot(it)
                },
                {
                    Log.e(TAG, "getSnapshot()::Failed to get snapshot for camera with id $cameraId", it)
                    // Sends null so the snapshot view still gets a result when the request fails.
                    cameraSettingsUI.displaySnapshot(null)
                    if (it is VMSError) cameraSettingsUI.displayGeneralSettingsUnavailable(it)
                }
            )
        )

        // load all users
        compositeDisposable.add(cameraDataCoordinator.getAllUsers()
            .subscribe(
                { users ->
                    allUsers = users
                },
                {
                    // A failure here can show the unavailable state even if the camera itself
                    // loaded.
                    Log.e(TAG, "start()::Failed to load users", it)
                    if (it is VMSError) cameraSettingsUI.displayGeneralSettingsUnavailable(it)
                }
            ))
    }

    private fun getCameraMetrics(cameraId: String) {
        compositeDisposable.add(
            metricsDataCoordinator.getCameraMetrics(cameraId)
                .map {
                    // The raw metrics are turned into chart data inside the stream, before they
                    // reach the UI.
                    ChartMetrics().calculateChart(it)
                }
                .subscribe(
                    { chartMetrics ->
                        cameraSettingsUI.displayMetrics(chartMetrics)
                    },
                    {
                        Log.e(TAG, "getCameraMetrics()::Failed to get metrics for camera with id $cameraId", it)
                        if (it is VMSError) cameraSettingsUI.displayGeneralSettingsUnavailable(it)
                    }
                )
        )
    }

    private fun getCameraSnapshot(cameraId: String) {
        compositeDisposable.add(
            cameraDataCoordinator.getSnapshot(cameraId)
                .subscribe(
                    { snapshot ->
                        cameraSettingsUI.displaySnapshot(snapshot)
                    },
                    {
                        // Same handling as the snapshot request in refreshCameraSettings: log,
                        // show a null snapshot, then show unavailable only for VMSError.
                        Log.e(TAG, "getSnapshot()::Failed to get snapshot for camera with id $cameraId", it)
                        cameraSettingsUI.displaySnapshot(null)
                        if (it is VMSError) cameraSettingsUI.displayGeneralSettingsUnavailable(it)
                    }
                )
        )
    }

    private fun deleteCamera(accountPermissions: String, userPermissions: String) {
        // Shows loading for the whole delete; on failure the settings are loaded again.
        cameraSettingsUI.displayLoading(currentCamera.name)
        compositeDisposable.add(cameraDataCoordinator.deleteCamera(currentCamera.id)
            .subscribe({
                // On success the coordinator only posts Exit and does not refresh, since the
                // camera no longer exists.
                EventBus.getDefault().post(CameraSettingsCoordinatorEvent.Exit)
            }, {
                Log.e(TAG, "deleteCamera()::Failed: ${it.message}")
                refreshCameraSettings(currentCamera.id, currentCamera.name, accountPermissions, userPermissions)
            })
        )
    }
}
