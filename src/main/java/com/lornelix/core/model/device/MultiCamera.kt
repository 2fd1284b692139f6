package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Represents a multi-camera device, with its identifiers, name, bridge, location,
 * and optionally its status, device information and effective permissions.
 */
@Parcelize
data class MultiCamera(
    /**
     * Unique identifier of the multi-camera device.
     */
    val id: String,
    /** Unique identifier of the account that owns the multi-camera device. */
    val accountId: String,
    /** Name of the multi camera */
    val name: String,
    /** Unique identifier of the bridge */
    val bridgeId: String,
    /** Unique identifier of the location of the multi camera; optional */
    val locationId: String? = null,
    /** Unique identifier of the speaker of the multi camera; optional */
    val speakerId: String? = null,
    /**
     * Additional identifier of the multi camera; optional.
     */
    val multiCameraId: String? = null,
    /**
     * The creation timestamp of the multi-camera object.
     */
    val createTimestamp: DateTime,
    /**
     * The current status of the device; optional.
     */
    val status: CameraStatus? = null,
    /**
     * The device information of the multi camera; optional.
     */
    val deviceInfo: MultiCameraDeviceInfo? = null,
    /**
     * Optional effective permissions for the multi-camera device.
     */
    val effectivePermissions: MultiCameraEffectivePermissions? = null,
) : Parcelable {
    /**
     * Represents optional fields that can be requested for inclusion for a multi-camera device.
     *
     * @property value The string identifier of the field to be included.
     */
    enum class Include(val value: String) {
        /**
         * Optional field "status".
         */
        STATUS("status"),

        /**
         * Optional field "deviceInfo".
         */
        DEVICE_INFO("deviceInfo"),

        /**
         * Optional field "effectivePermissions".
         */
        EFFECTIVE_PERMISSIONS("effectivePermissions"),
    }
}
