package com.lornelix.core.model.bridge

import androidx.compose.runtime.internal.StabilityInferred

/**
 * A data class representing the local display configuration.
 *
 * @property browserEnabled Indicates whether the browser is enabled.
 * @property layoutIds The IDs of the layouts.
 * @property monitorEnabled Indicates whether monitoring is enabled.
 */
@StabilityInferred(parameters = 0)
data class LocalDisplay(
    val browserEnabled: Boolean? = null,
    val layoutIds: List<Any>? = null,
    val monitorEnabled: Boolean? = null,
)
