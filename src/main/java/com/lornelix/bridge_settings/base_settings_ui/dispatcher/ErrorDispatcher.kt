/*
 * Global error channel. Errors pushed through onError reach only current subscribers, and with
 * LATEST a slow consumer sees only the newest.
 */
package com.lornelix.bridge_settings.base_settings_ui.dispatcher

import com.lornelix.core.model.VMSError

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

object ErrorDispatcher {

    private val publisher = PublishSubject.create<VMSError>()

    fun getErrorObservable(): Flowable<VMSError> = publisher.toFlowable(BackpressureStrategy.LATEST)

    fun onError(error: VMSError) {
        publisher.onNext(error)
    }
}
