/*
 * Carries one camera record as an immutable value; only id, accountId, name and createTimestamp
 * are required, and each other section defaults to null when omitted.
 */
package com.lornelix.core.model.device

import org.joda.time.DateTime

/**
 * As a data class, its equals, hashCode and copy cover every field, nested sections and lists
 * included.
 */
data class CameraResponse(
    val id: String,
    val accountId: String,
    val name: String,
    val createTimestamp: DateTime,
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
    val timeZone: TimeZone? = null,
    val locationSummary: LocationSummary? = null,
    val analog: CameraAnalog? = null,
    val deviceAddress: CameraDeviceAddress? = null,
    val firmware: CameraFirmware? = null,
    val notes: String? = null,
    val tags: List<String>? = null,
    val visibleByBridges: List<String>? = null,
    val adminCredentials: AdminCredentials? = null
)
