/*
 * Backs a playback screen for one camera: it loads the camera's input/output data, switches named
 * outputs on or off, fetches a still image for a timestamp, and signals when the player is ready.
 * Each request is an RxJava subscription added to a CompositeDisposable that the caller passes in,
 * so the caller decides when pending work is disposed. Results reach observers through LiveData
 * holding State values, while an output switch that fails only logs an event and raises
 * cameraIOApiError.
 */
package com.lornelix.core.live_video.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lornelix.core.State
import com.lornelix.core.live_video.domain.model.CameraIO
import com.lornelix.core.live_video.network.VMSLiveVideoAPIClient
import com.lornelix.core.live_video.network.VMSSnapshotAPIClient
import com.lornelix.core.live_video.network.model.CameraIoDtoMapper
import com.lornelix.core.live_video.repository.VMSLiveVideoRepositoryImpl
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.FirebaseEventsUtil.EventType.OUTPUT_ACTIVATION_FAILED
import com.lornelix.core.util.FirebaseEventsUtil.EventType.OUTPUT_ACTIVATION_SUCCEED
import com.lornelix.core.util.FirebaseEventsUtil.EventType.OUTPUT_DEACTIVATION_FAILED
import com.lornelix.core.util.FirebaseEventsUtil.EventType.OUTPUT_DEACTIVATION_SUCCEED
import androidx.media3.common.Player

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * It implements Player.Listener so it can be registered on a player. cameraID is fixed per
 * instance and is used by the camera-data and output-switch calls.
 */
class HistoricalVideoViewModel(
    application: Application,
    private val cameraID: String
) : AndroidViewModel(application), Player.Listener {

    private val repository = VMSLiveVideoRepositoryImpl(
        VMSLiveVideoAPIClient(CoreHolder.holder.networkManager),
        CameraIoDtoMapper()
    )

    private val snapshotClient = VMSSnapshotAPIClient()

    /**
     * Starts false and is only ever set to true, by a failed output switch. Nothing here resets
     * it.
     */
    val cameraIOApiError: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * The value carries no data. Observers react to the emission itself, which is a null value.
     */
    val hideDialog: MutableLiveData<Unit> = MutableLiveData()

    private val _cameraIOState: MutableLiveData<State<CameraIO>> = MutableLiveData()
    private val _snapShotData: MutableLiveData<State<Bitmap>> = MutableLiveData()
    val snapShotData: LiveData<State<Bitmap>>
        get() = _snapShotData

    val cameraIOState: LiveData<State<CameraIO>>
        get() = _cameraIOState

    fun fetchCameraIOData(compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(
            repository.getCamera(cameraID).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { camera ->
                        try {
                            // A mapping exception is caught and turned into a failed state with an
                            // empty message, so it never reaches the Rx error handler.
                            _cameraIOState.postValue(State.success(CameraIoDtoMapper().mapToDomainModel(camera)))
                        } catch (exception: Exception) {
                            _cameraIOState.postValue(State.failed(""))
                        }
                    }, {
                        // A network or repository error becomes a failed state, with an empty
                        // message when the throwable has none.
                        _cameraIOState.postValue(
                            State.failed(
                                it.message ?: ""
                            )
                        )
                    }
                )
        )
    }

    /**
     * Only STATE_READY hides the dialog. Buffering, idle and ended leave it shown. The value is
     * set directly, which LiveData allows only on the main thread.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            hideDialog.value = null
        }
    }

    fun switchOutputState(
        compositeDisposable: CompositeDisposable,
        outputName: String,
        state: Boolean
    ) {
        compositeDisposable.add(
            repository.switchOutputState(cameraID, outputName, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Success only logs an analytics event. For example, state = true logs
                        // OUTPUT_ACTIVATION_SUCCEED. cameraIOState is not refreshed.
                        FirebaseEventsUtil.log(
                            if (state) {
                                OUTPUT_ACTIVATION_SUCCEED
                            } else {
                                OUTPUT_DEACTIVATION_SUCCEED
                            }
                        )
                    },
                    {
                        FirebaseEventsUtil.log(
                            if (state) {
                                OUTPUT_ACTIVATION_FAILED
                            } else {
                                OUTPUT_DEACTIVATION_FAILED
                            }
                        )
                        // postValue is used, so this is safe to call from any thread.
                        cameraIOApiError.postValue(true)
                    }
                )
        )

    }

    /**
     * cameraId here is independent of the constructor's cameraID, so a snapshot can be requested
     * for any camera.
     */
    fun fetchSnapShot(compositeDisposable: CompositeDisposable, cameraId: String, timestamp: String){
        // The cookies are read once, when the call is made.
        val cookie = CoreHolder.holder.networkManager.getSimplifiedCookies()
        // Loading is posted before the request starts, so observers see loading ahead of success
        // or failure.
        _snapShotData.postValue(State.loading())

        compositeDisposable.add(
            snapshotClient.getSnapshot(cookie, cameraId, timestamp ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { snapshot ->
                        _snapShotData.postValue(State.success(
                            BitmapFactory.decodeStream(snapshot.byteStream())
                        ))
                    }, {
                        // Falls back to a fixed message when the error has none.
                        _snapShotData.postValue(State.failed(it.message ?: "Can't fetch snapshot"))
                    }
                )
        )

    }

    companion object {
        private const val TAG = "HistoricalVideoVM"
    }
}
