/*
 * Models a subscription id with an optional delivery config that gives a type and an optional
 * sseUrl.
 */
package com.lornelix.core.model.event.subscription

import serialization.JsonFieldNameAnnotation

data class EventSubscription(
    val id: String,
    val deliveryConfig: DeliveryConfig? = null,
) {
    data class DeliveryConfig(
        val type: Type,
        val sseUrl: String? = null,
    ) {
        enum class Type(
            val apiValue: String,
        ) {
            /**
             * The annotation argument and apiValue carry the same string for this constant.
             */
            @JsonFieldNameAnnotation("serverSentEvents.v1")
            SSE(apiValue = "serverSentEvents.v1"),
        }
    }
}
