/*
 * Wraps a nullable device as an Item titled by its name.
 */
package com.lornelix.dashboard.view

import com.lornelix.core.model.device.AdapterItem

class UnsupportedDeviceItem(val device: AdapterItem?) : Item {
    override val title: String?
        get() = device?.name
}
