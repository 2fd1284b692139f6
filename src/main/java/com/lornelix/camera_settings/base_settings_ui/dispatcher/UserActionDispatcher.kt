package com.lornelix.camera_settings.base_settings_ui.dispatcher

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/** Carries user actions from the camera settings screens to the coordinator. */
object UserActionDispatcher {
    private val publisher = PublishSubject.create<UserActionEvent>()

    fun getUserActionObservable(): Flowable<UserActionEvent> = publisher.toFlowable(BackpressureStrategy.BUFFER)

    fun onUserAction(userAction: UserActionEvent) {
        publisher.onNext(userAction)
    }
}
