/*
 * Builds an event subscription for a camera in two steps on the injected dispatcher. It first
 * fetches the camera's event types, then requests a subscription for exactly those types with SSE
 * delivery.
 */
package com.lornelix.core.use_case.api.media

import com.lornelix.core.model.event.subscription.EventSubscription
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSSEConfigForCameraUseCase(
    getTypes: GetEventTypesUseCase = GetEventTypesUseCase(),
    getEventSubscription: GetEventSubscriptionUseCase = GetEventSubscriptionUseCase(),
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    val eventTypesUseCase = getTypes
    val eventSubscriptionUseCase = getEventSubscription
    suspend operator fun invoke(
        cameraId: String,
    ): Result2<EventSubscription, Exception>? = withContext(dispatcher) {
        // The subscription request runs only when the type lookup succeeds, and its result is
        // returned unchanged as this method's result.
        when (val eventTypes = eventTypesUseCase(cameraId, Event.ActorType.CAMERA)) {
            is Result2.Success -> eventSubscriptionUseCase(
                cameraId,
                Event.ActorType.CAMERA,
                eventTypes.data,
                EventSubscription.DeliveryConfig.Type.SSE
            )
            // The failed result is passed on unchanged
            is Result2.Error -> eventTypes
        }
    }
}
