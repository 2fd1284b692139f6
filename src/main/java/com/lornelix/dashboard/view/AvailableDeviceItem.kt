/*
 * Wraps a possibly null device as a list Item titled by its name.
 */
package com.lornelix.dashboard.view

import com.lornelix.core.model.device.AdapterItem

class AvailableDeviceItem(val device: AdapterItem?): Item {


    override val title: String?
        get() = device?.name
}
