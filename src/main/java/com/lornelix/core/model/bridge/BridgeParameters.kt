package com.lornelix.core.model.bridge

import com.google.gson.annotations.SerializedName

data class BridgeParameters(
    @SerializedName("active_settings")
    var bridgeActiveSettings: BridgeActiveSettings?,
    @SerializedName("user_settings")
    var bridgeUserSettings: BridgeUserSettings?,
    @SerializedName("active_filters")
    var activeFilters: Array<String>?
) {
    /**
     * Overridden so activeFilters is compared by array content rather than by reference. If either
     * side has null filters, only the two settings objects decide equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BridgeParameters

        if (bridgeActiveSettings != other.bridgeActiveSettings) return false
        if (bridgeUserSettings != other.bridgeUserSettings) return false
        // Filters are only compared when both sides have them
        other.activeFilters?.let { otherFilters ->
            activeFilters?.let { if (!it.contentEquals(otherFilters)) return false }
        }
        return true
    }

    override fun hashCode(): Int {
        var result = bridgeActiveSettings?.hashCode() ?: 0
        result = 31 * result + (bridgeUserSettings?.hashCode() ?: 0)
        // Filters are left out: equality ignores them when either side is null, so hashing them
        // would give equal parameters different hash codes.
        return result
    }
}
