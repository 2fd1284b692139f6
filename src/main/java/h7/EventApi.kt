/*
 * Retrofit declarations of the cloud's v3 event endpoints, each a suspend call whose response body
 * is converted into the given model.
 */
package h7

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.event.subscription.EventSubscription
import com.lornelix.core.model.event.subscription.EventSubscriptionBody
import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.model.history_browser.EventType
import com.lornelix.core.model.history_browser.EventTypesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The cloud's event endpoints: event types, the types an actor produces, events of a period and
 * event subscriptions (an SSE stream of new events).
 */
interface EventApi {
    /**
     * Asks for up to 1000 types in one page by default.
     */
    @GET("/api/v3.0/eventTypes")
    suspend fun getEventTypes(@Query("pageSize") pageSize: Int = 1000): PagedResponse<EventType>

    /**
     * Field values for one actor; the repository builds the actor string.
     */
    @GET("/api/v3.0/events:listFieldValues")
    suspend fun getEventTypesFor(@Query("actor") actor: String): EventTypesResponse

    /**
     * type__in takes a comma-joined list; a null pageToken or pageSize is left out of the query.
     */
    @GET("/api/v3.0/events")
    suspend fun getEvents(
        @Query("actor") actor: String,
        @Query("type__in") types: String,
        @Query("startTimestamp__gte") start: String,
        @Query("endTimestamp__lte") end: String,
        @Query("pageToken") pageToken: String?,
        @Query("pageSize") pageSize: Int?,
    ): PagedResponse<Event>

    @POST("/api/v3.0/eventSubscriptions")
    suspend fun subscribe(@Body body: EventSubscriptionBody): EventSubscription
}
