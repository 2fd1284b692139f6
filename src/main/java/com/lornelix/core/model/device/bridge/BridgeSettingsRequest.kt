package com.lornelix.core.model.device.bridge

import com.lornelix.core.model.bridge.BridgeSettings

/**
 * Represents a request to update the settings of a bridge.
 *
 * @property data The new settings data to be applied to the bridge.
 */
class BridgeSettingsRequest(val data : BridgeSettings)
