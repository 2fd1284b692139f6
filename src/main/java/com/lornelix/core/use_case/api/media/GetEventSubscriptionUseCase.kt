/*
 * Subscribes an actor to a list of event types with a given delivery type, using the repository on
 * a background dispatcher. Any Exception thrown by the call is returned as Result2.Error instead
 * of being thrown.
 */
package com.lornelix.core.use_case.api.media

import com.lornelix.core.model.event.subscription.EventSubscription
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import h7.EventApi
import h7.EventRepository
import h7.EventRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * By default the repository is built around an EventApi created from the shared Retrofit client;
 * if a repository is passed in, the api argument is not used.
 */
class GetEventSubscriptionUseCase(
    api: EventApi = ApiClient.retrofit.create(EventApi::class.java),
    private val repository: EventRepository = EventRepositoryImpl(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(
        id: String,
        actorType: Event.ActorType,
        eventTypes: List<String>,
        deliveryType: EventSubscription.DeliveryConfig.Type,
    ): Result2<EventSubscription, Exception> = withContext(dispatcher) {
        try {
            Result2.Success(repository.subscribe(id, actorType, eventTypes, deliveryType))
        } catch (e: Exception) {
            Result2.Error(e)
        }
    }
}
