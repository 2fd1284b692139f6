/*
 * Maps the history browser's event queries onto EventApi. Each call turns an id and actor type
 * into the API's actor string with createStringForApi, converts lists and times into query text,
 * and forwards to a single EventApi call. Nothing is cached or retried, and no call catches
 * anything, so API errors reach the caller as thrown.
 */
package h7

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.event.subscription.EventSubscription
import com.lornelix.core.model.event.subscription.EventSubscriptionBody
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.model.history_browser.EventType
import com.lornelix.core.model.history_browser.EventTypesResponse
import org.joda.time.DateTime

/** Events of the cloud, as the history browser asks for them. */
interface EventRepository {
    suspend fun fetchEventTypes(): PagedResponse<EventType>

    suspend fun fetchEventTypesFor(id: String, actorType: Event.ActorType): EventTypesResponse

    suspend fun getEvents(
        id: String,
        actorType: Event.ActorType,
        types: List<String>,
        start: DateTime,
        end: DateTime,
        pageToken: String?,
        pageSize: Int?,
    ): PagedResponse<Event>

    suspend fun subscribe(
        id: String,
        actorType: Event.ActorType,
        eventTypes: List<String>,
        deliveryType: EventSubscription.DeliveryConfig.Type,
    ): EventSubscription
}

class EventRepositoryImpl(private val api: EventApi) : EventRepository {
    override suspend fun fetchEventTypes() = api.getEventTypes()

    override suspend fun fetchEventTypesFor(id: String, actorType: Event.ActorType) =
        api.getEventTypesFor(actorType.createStringForApi(id))

    /**
     * The types are joined with commas and the bounds sent as DateTime.toString, ISO-8601 with the
     * zone offset; an empty types list sends an empty type__in.
     */
    override suspend fun getEvents(
        id: String,
        actorType: Event.ActorType,
        types: List<String>,
        start: DateTime,
        end: DateTime,
        pageToken: String?,
        pageSize: Int?,
    ) = api.getEvents(
        actorType.createStringForApi(id), types.joinToString(","), start.toString(), end.toString(),
        pageToken, pageSize,
    )

    /**
     * Builds a subscription for one actor with a single filter listing every requested event type,
     * delivered as deliveryType.
     */
    override suspend fun subscribe(
        id: String,
        actorType: Event.ActorType,
        eventTypes: List<String>,
        deliveryType: EventSubscription.DeliveryConfig.Type,
    ) = api.subscribe(
        EventSubscriptionBody(
            EventSubscription.DeliveryConfig(deliveryType),
            listOf(
                EventSubscriptionBody.Filter(
                    listOf(actorType.createStringForApi(id)),
                    eventTypes.map { EventSubscriptionBody.Filter.Type(it) },
                )
            ),
        )
    )
}
