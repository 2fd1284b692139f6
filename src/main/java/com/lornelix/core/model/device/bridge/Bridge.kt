/*
 * Holds a bridge record for an account as a Parcelable data class, so it can be passed between
 * Android components. Its capability checks read the nested resource counts and serial number,
 * treating absent parts as "no". A fixed sentinel id marks the direct-to-cloud bridge.
 */
package com.lornelix.core.model.device.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class Bridge(
    val id: String,
    val accountId: String,
    val name: String,
    val locationId: String? = null,
    val createTimestamp: DateTime?,
    val status: BridgeStatus? = null,
    val deviceInfo: BridgeDeviceInfo? = null,
    val effectivePermissions: BridgeEffectivePermissions? = null,
    val resourceCounts: BridgeResourceCounts? = null,
    val networkInfo: BridgeNetworkInfo? = null,
    val notes: String? = null,
) : Parcelable {

    /**
     * A null resourceCounts or multiCameras count is treated as zero, so the result is false
     * rather than a crash.
     */
    fun hasMultiCameras() = (resourceCounts?.multiCameras ?: 0) > 0

    fun hasSpeakers() = (resourceCounts?.speakers ?: 0) > 0

    /**
     * Goes through the companion check; a null deviceInfo passes null, which returns false.
     */
    fun isCMVR() = isCMVR(deviceInfo?.serialNumber)

    /**
     * Any bridge carrying the sentinel id matches, including those from createDirectToCloudBridge.
     */
    val isDirectToCloud: Boolean get() = id == DIRECT_TO_CLOUD_BRIDGE

    override fun toString(): String {
        return "Bridge(id=$id, accountId=$accountId, name=$name, locationId=$locationId, createTimestamp=$createTimestamp, status=$status, deviceInfo=$deviceInfo, effectivePermissions=$effectivePermissions, resourceCounts=$resourceCounts, networkInfo=$networkInfo, notes=$notes)"
    }

    /**
     * Pairs each constant with a camelCase string key naming a group of bridge fields.
     */
    enum class Include(val value: String) {
        STATUS("status"),
        DEVICE_INFO("deviceInfo"),
        EFFECTIVE_PERMISSIONS("effectivePermissions"),
        RESOURCE_COUNTS("resourceCounts"),
        RESOURCE_STATUS_COUNTS("resourceStatusCounts"),
        NETWORK_INFO("networkInfo"),
        LOCATION_SUMMARY("locationSummary"),
        DEVICE_ADDRESS("deviceAddress"),
        DEVICE_POSITION("devicePosition"),
        TIME_ZONE("timeZone"),
        NOTES("notes"),
        TAGS("tags"),
        Q_RELEVANCE("qRelevance")
    }

    companion object {
        private const val DIRECT_TO_CLOUD_BRIDGE = "DIRECT_TO_CLOUD_BRIDGE"

        /**
         * The sentinel gets empty account, name and location strings and no timestamp; count
         * becomes the first BridgeResourceCounts argument, with the other two zero.
         */
        fun createDirectToCloudBridge(count: Int) = Bridge(
            DIRECT_TO_CLOUD_BRIDGE, "", "", "", null,
            resourceCounts = BridgeResourceCounts(count, 0, 0)
        )

        /**
         * Models are matched by exact string equality.
         */
        private var CMVR_MODELS = listOf(
            "820",
            "720",
            "620",
            "520",
            "430",
            "420",
            "330",
            "325",
            "324",
            "320",
            "225",
            "224",
            "323"
        )

        // The model is the second dash-separated part of the serial number, without its "BR" prefix.
        fun isCMVR(serialNumber: String?): Boolean {
            // Requiring a dash means split yields at least two parts, so array[1] below is in
            // bounds.
            if (serialNumber.isNullOrBlank() || !serialNumber.contains("-")) {
                return false
            } else {
                val array = serialNumber.split("-")
                // For "X-BR420-Y", the parts are X, BR420 and Y, so the model is "420", which is
                // listed.
                val model = array[1].replace("BR", "")
                return CMVR_MODELS.contains(model)
            }
        }
    }
}
