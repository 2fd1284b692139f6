/*
 * Global channel that carries user actions from the UI to the settings logic.
 */
package com.lornelix.bridge_settings.base_settings_ui.dispatcher

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * User action event dispatcher
 */
object UserActionDispatcher {

    /**
     * PublishSubject keeps no history, so actions sent before anyone subscribes are lost.
     */
    private val publisher = PublishSubject.create<UserActionEvent>()

    /**
     * With LATEST, a lagging consumer skips intermediate actions.
     */
    fun getUserActionObservable(): Flowable<UserActionEvent> = publisher.toFlowable(BackpressureStrategy.LATEST)

    fun onUserAction(userAction: UserActionEvent) {
        publisher.onNext(userAction)
    }
}
