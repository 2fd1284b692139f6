/*
 * Wraps an optional retention proposal, which defaults to null.
 */
package com.lornelix.core.model.device.camera

data class ProposedValues(
    val retention: ProposedValuesRetention? = null,
)
