/*
 * Wraps a nullable viewport as an Item titled by its name.
 */
package com.lornelix.dashboard.view

import com.lornelix.core.model.device.AdapterItem

class ViewportItem(val viewport: AdapterItem?) : Item {
    override val title: String?
        get() = viewport?.name

}
