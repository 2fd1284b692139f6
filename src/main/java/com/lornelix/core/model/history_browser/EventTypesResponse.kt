/*
 * Carries a list of event-type keys, which is empty when none is given.
 */
package com.lornelix.core.model.history_browser

data class EventTypesResponse(val type: List<String> = emptyList())
