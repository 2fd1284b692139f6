package com.lornelix.core.model

/**
 * Object that can be used to keep track of request settings for web requests.  It allows for a query to be included as well as a
 * list of sort options to include in this query.
 */
data class RequestSettings(
    val searchQuery: String = "",
    val sortOptions: List<Sort> = listOf(Sort.ASCENDING_NAME),
)
