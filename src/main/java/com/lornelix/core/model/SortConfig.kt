package com.lornelix.core.model

/**
 * Class that keeps track of the sorting configuration for device and user lists.
 */
data class SortConfig(
    val deviceSort: Sort? = null,
    val userSort: Sort? = null,
)
