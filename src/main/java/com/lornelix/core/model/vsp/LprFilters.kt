/*
 * Groups LPR filter values: string lists that default to empty, and a direction that defaults to
 * null.
 */
package com.lornelix.core.model.vsp

/**
 * As a data class, copy() can replace one filter while keeping the rest.
 */
data class LprFilters(
    val cameras: List<String> = emptyList(),
    val makes: List<String> = emptyList(),
    val colors: List<String> = emptyList(),
    val bodyType: List<String> = emptyList(),
    val accessType: List<String> = emptyList(),
    val userData: List<String> = emptyList(),
    val direction: String?=null,
)
