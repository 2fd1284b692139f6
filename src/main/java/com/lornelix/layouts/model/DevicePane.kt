/*
 * Pairs a device with an optional composite id and viewport.
 */
package com.lornelix.layouts.model

import com.lornelix.core.model.device.Device
import com.lornelix.core.model.device.Viewport

class DevicePane(var device: Device, var compositeId: String? = null, var viewport: Viewport? = null)
