/*
 * Wraps settings in a non-null data field, the form BridgeDetails stores.
 */
package com.lornelix.core.model.bridge

data class BridgeSettingsResponse(val data: BridgeSettings)
