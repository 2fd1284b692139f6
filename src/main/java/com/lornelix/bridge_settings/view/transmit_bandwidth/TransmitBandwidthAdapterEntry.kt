/*
 * One row of the bandwidth option list: either a section header or a selectable, typed option.
 */
package com.lornelix.bridge_settings.view.transmit_bandwidth

import com.lornelix.bridge_settings.base_settings_ui.BridgeBandwidthSettingType

data class TransmitBandwidthAdapterEntry(
    val optionName: String,
    var type: BridgeBandwidthSettingType,
    var selected: Boolean,
    val isHeader: Boolean
)
