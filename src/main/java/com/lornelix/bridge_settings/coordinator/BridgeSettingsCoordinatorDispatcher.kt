/*
 * Broadcasts bridge-settings coordinator events to subscribers through one shared subject, exposed
 * as a buffered Flowable.
 */
package com.lornelix.bridge_settings.coordinator

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

object BridgeSettingsCoordinatorDispatcher {
    /**
     * Subscribers receive only events sent after they subscribe; BUFFER queues events a slow
     * consumer has not yet taken.
     */
    val observable: Flowable<BridgeSettingsCoordinatorEvent>
        get() = publisher.toFlowable(BackpressureStrategy.BUFFER)
    private val publisher: PublishSubject<BridgeSettingsCoordinatorEvent> = PublishSubject.create()

    fun onCoordinatorEvent(coordinatorEvent: BridgeSettingsCoordinatorEvent) {
        publisher.onNext(coordinatorEvent)
    }
}
