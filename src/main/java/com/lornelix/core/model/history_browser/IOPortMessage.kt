/*
 * Pairs a text resource id with an optional IO port and error flag.
 */
package com.lornelix.core.model.history_browser

import com.lornelix.core.model.io.IOPort

data class IOPortMessage(
    val textRes: Int,
    val ioPort: IOPort? = null,
    val isError: Boolean = false
)
