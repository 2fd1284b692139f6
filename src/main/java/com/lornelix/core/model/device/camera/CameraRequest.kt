package com.lornelix.core.model.device.camera

import com.lornelix.core.model.device.AdminCredentials
import com.lornelix.core.model.device.CameraAnalog
import com.lornelix.core.model.device.CameraCapabilities
import com.lornelix.core.model.device.CameraDeviceAddress
import com.lornelix.core.model.device.CameraDeviceInfo
import com.lornelix.core.model.device.CameraDevicePosition
import com.lornelix.core.model.device.CameraEffectivePermissions
import com.lornelix.core.model.device.CameraFirmware
import com.lornelix.core.model.device.CameraNetworkInfo
import com.lornelix.core.model.device.CameraShareDetails
import com.lornelix.core.model.device.CameraStatus
import com.lornelix.core.model.device.DewarpConfig
import com.lornelix.core.model.device.LocationSummary

/**
 * Request model for a camera; every field is optional.
 */
data class CameraRequest(
    val name: String? = null,
    val viewportId: String? = null,
    val bridgeId: String? = null,
    val locationId: String? = null,
    val speakerId: String? = null,
    val multiCameraId: String? = null,
    val status: CameraStatus? = null,
    val deviceInfo: CameraDeviceInfo? = null,
    val capabilities: CameraCapabilities? = null,
    val effectivePermissions: CameraEffectivePermissions? = null,
    val shareDetails: CameraShareDetails? = null,
    val devicePosition: CameraDevicePosition? = null,
    val networkInfo: CameraNetworkInfo? = null,
    val dewarpConfig: DewarpConfig? = null,
    val locationSummary: LocationSummary? = null,
    val analog: CameraAnalog? = null,
    val deviceAddress: CameraDeviceAddress? = null,
    val firmware: CameraFirmware? = null,
    val notes: String? = null,
    val tags: List<String>? = null,
    val visibleByBridges: List<String>? = null,
    val adminCredentials: AdminCredentials? = null
)
