package com.lornelix.camera_settings.base_settings_ui.dispatcher

import com.lornelix.core.viewmodel.ConsumableEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

/** Carries the coordinator's screens to the root activity; the last one is replayed, handled once. */
object DisplayScreenDispatcher {
    private val publisher = BehaviorSubject.create<ConsumableEvent<CurrentScreen>>()

    fun getDisplayScreenObservable(): Flowable<ConsumableEvent<CurrentScreen>> = publisher.toFlowable(BackpressureStrategy.BUFFER)

    fun onDisplayScreen(newScreen: CurrentScreen) {
        publisher.onNext(ConsumableEvent(newScreen))
    }
}
