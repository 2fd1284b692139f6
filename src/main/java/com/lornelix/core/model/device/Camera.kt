/*
 * Camera is a Room entity that can also be parcelled and serialized, holding a camera's ids, name
 * and creation time plus many optional nested detail blocks. It is built either with named
 * arguments or from a CameraResponse, which copies every block except viewportId (left null) and
 * rewraps visibleByBridges. Because neither path passes lastFetchTime, it defaults to the clock at
 * construction. Computed properties answer common questions about connection state, privacy, time
 * zone and the selected viewport without callers null-checking the nested blocks.
 */
package com.lornelix.core.model.device

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.lornelix.player_sdk.model.DataViewport

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

@Parcelize
@Entity
data class Camera(
    @PrimaryKey
    val id: String,
    val accountId: String,
    val name: String,
    val createTimestamp: DateTime,
    val viewportId: String? = null,
    val lastFetchTime: Long = System.currentTimeMillis(),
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
    val visibleByBridges: VisibleByBridges? = null,
    val adminCredentials: AdminCredentials? = null
) : Parcelable, Serializable {

    /**
     * Each value spells out the name of one of the nullable detail properties below, such as
     * "dewarpConfig" for DEWARP_CONFIG.
     */
    enum class Include(val value: String) {
        STATUS("status"),
        DEVICE_INFO("deviceInfo"),
        CAPABILITIES("capabilities"),
        DEWARP_CONFIG("dewarpConfig"),
        EFFECTIVE_PERMISSIONS("effectivePermissions"),
        SHARE_DETAILS("shareDetails"),
        DEVICE_POSITION("devicePosition"),
        TIME_ZONE("timeZone"),
        NETWORK_INFO("networkInfo"),
        LOCATION_SUMMARY("locationSummary"),
        ANALOG("analog"),
        DEVICE_ADDRESS("deviceAddress"),
        NOTES("notes"),
        TAGS("tags"),
        FIRMWARE("firmware"),
        VISIBLE_BY_BRIDGES("visibleByBridges"),
        ADMIN_CREDENTIALS("adminCredentials")
    }

    // Secondary constructor using CameraResponse
    constructor(camera: CameraResponse) : this(
        id = camera.id,
        accountId = camera.accountId,
        name = camera.name,
        createTimestamp = camera.createTimestamp,
        viewportId = null,
        bridgeId = camera.bridgeId,
        locationId = camera.locationId,
        speakerId = camera.speakerId,
        multiCameraId = camera.multiCameraId,
        status = camera.status,
        deviceInfo = camera.deviceInfo,
        capabilities = camera.capabilities,
        effectivePermissions = camera.effectivePermissions,
        shareDetails = camera.shareDetails,
        devicePosition = camera.devicePosition,
        networkInfo = camera.networkInfo,
        dewarpConfig = camera.dewarpConfig,
        timeZone = camera.timeZone,
        locationSummary = camera.locationSummary,
        analog = camera.analog,
        deviceAddress = camera.deviceAddress,
        firmware = camera.firmware,
        notes = camera.notes,
        tags = camera.tags,
        visibleByBridges = camera.visibleByBridges?.let { VisibleByBridges(it) },
        adminCredentials = camera.adminCredentials
    )

    @Ignore
    var analyticsInfo: AnalyticsInfo = AnalyticsInfo()

    /**
     * Falls back to UTC when no time zone was stored.
     */
    val safeTimezone: TimeZone get() = this.timeZone ?: TimeZone.UTC

    /**
     * A null status makes all three of these false, so a camera without status counts as neither
     * online, offline nor disconnected.
     */
    val isOnline get() = status?.connectionStatus == CameraConnectionStatus.ONLINE
    val isOffline get() = status?.connectionStatus == CameraConnectionStatus.DEVICE_OFFLINE
    val isDisconnected get() = status?.connectionStatus == CameraConnectionStatus.OFF

    /**
     * Missing permissions count as not private; only an explicit false for viewPreviewVideo makes
     * this true.
     */
    val isPrivate get() = effectivePermissions != null && !effectivePermissions.viewPreviewVideo

    // The dewarp composite whose id matches viewportId, if any
    val viewport: DataViewport?
        get() = dewarpConfig?.composites?.find { it.id == viewportId }

}
