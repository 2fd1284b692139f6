/*
 * Global channel carrying screen changes from display calls to their renderer.
 */
package com.lornelix.bridge_settings.base_settings_ui.dispatcher

import com.lornelix.core.viewmodel.ConsumableEvent

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

object DisplayScreenDispatcher {

    /**
     * BehaviorSubject replays the latest screen, so a late subscriber still receives the current
     * one.
     */
    private val publisher = BehaviorSubject.create<ConsumableEvent<CurrentScreen>>()

    /**
     * LATEST keeps only the newest screen when the consumer lags.
     */
    fun getDisplayScreenObservable(): Flowable<ConsumableEvent<CurrentScreen>> = publisher.toFlowable(BackpressureStrategy.LATEST)

    fun onDisplayScreen(newScreen: CurrentScreen) {
        publisher.onNext(ConsumableEvent(newScreen))
    }
}
