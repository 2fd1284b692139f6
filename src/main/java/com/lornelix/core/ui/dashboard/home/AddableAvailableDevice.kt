/*
 * Wraps an available device with mutable adding and added flags that the adapter reads.
 */
package com.lornelix.core.ui.dashboard.home

import com.lornelix.core.model.device.AvailableDevice

data class AddableAvailableDevice(
    val device: AvailableDevice,
    var adding: Boolean = false,
    var added: Boolean = false
)
