package com.lornelix.core.model

/**
 * Keep track of two values that are relevant to orientation.
 */
data class OrientationValue<T>(
    val landscape: T,
    val portrait: T,
)
