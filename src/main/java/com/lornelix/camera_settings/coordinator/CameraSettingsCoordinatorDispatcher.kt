/*
 * Holds one process-wide PublishSubject: onCoordinatorEvent pushes an event to current
 * subscribers, and getObservable wraps it in a buffering Flowable, so subscribers only get events
 * sent after they subscribe.
 */
package com.lornelix.camera_settings.coordinator

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * Singleton to dispatch camera settings coordinator events from everywhere to anywhere.
 */
internal object CameraSettingsCoordinatorDispatcher {

    private val publisher = PublishSubject.create<CameraSettingsCoordinatorEvent>()

    fun getObservable(): Flowable<CameraSettingsCoordinatorEvent> {
        return publisher.toFlowable(BackpressureStrategy.BUFFER)
    }

    fun onCoordinatorEvent(coordinatorEvent: CameraSettingsCoordinatorEvent) {
        publisher.onNext(coordinatorEvent)
    }
}
