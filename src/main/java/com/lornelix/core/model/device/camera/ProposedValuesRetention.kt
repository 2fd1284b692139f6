/*
 * Holds four optional lists of retention day counts, each null unless supplied.
 */
package com.lornelix.core.model.device.camera

data class ProposedValuesRetention(
    val cloudPreviewOnlyDays: List<Int>? = null,
    val minimumOnPremiseDays: List<Int>? = null,
    val maximumOnPremiseDays: List<Int>? = null,
    val cloudDays: List<Int>? = null
)
