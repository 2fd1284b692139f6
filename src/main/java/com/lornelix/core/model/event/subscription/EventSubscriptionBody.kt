/*
 * Reuses EventSubscription's delivery config and adds filters, each pairing actor strings with a
 * list of type ids.
 */
package com.lornelix.core.model.event.subscription

data class EventSubscriptionBody(
    val deliveryConfig: EventSubscription.DeliveryConfig,
    val filters: List<Filter>,
) {
    data class Filter(
        val actors: List<String>,
        val types: List<Type>,
    ) {
        data class Type(
            val id: String,
        )
    }
}
