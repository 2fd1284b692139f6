package com.lornelix.core.model.bridge

import com.google.gson.annotations.SerializedName

data class Bridge(

    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("timezone")
    var timezone: String? = null,

    @SerializedName("utcOffset")
    var utcOffset: Int? = null,

    @SerializedName("settings")
    var settings: BridgeSettings? = null,

    @SerializedName("guid")
    var guid: String? = null,

    @SerializedName("tags")
    var tags: Array<String>? = null,

    @SerializedName("camera_info")
    var bridgeInformation: BridgeInformation? = null,

    @SerializedName("camera_parameters")
    var bridgeParameters: BridgeParameters? = null,

    @SerializedName("serial_number")
    var serialNumber: String? = null

) {
    companion object {
        var CMVR_MODELS = listOf<String>(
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
            "224"
        )
    }

    // The hardware model is the part after the first dash, without the "BR" prefix.
    fun isCMRV(): Boolean = serialNumber?.let {
        // Without a dash there is no hardware part, and indexing the split result would fail.
        if (it.isNotBlank() and it.contains("-")) {
            // For example "X-BR520-Y" gives "520", which is in the list.
            val hwId = it.split("-")[1].replace("BR","")
            CMVR_MODELS.contains(hwId)
        } else false
    } ?: false

    // utcOffset, guid and serialNumber are not part of equality; tags are only compared when both are set.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance is never equal to a Bridge.
        if (javaClass != other?.javaClass) return false

        other as Bridge

        if (id != other.id) return false
        if (name != other.name) return false
        if (timezone != other.timezone) return false
        if (settings != other.settings) return false
        val otherTags = other.tags
        // A null tags on either side never makes two bridges unequal.
        if (otherTags != null) {
            val ownTags = tags
            // Arrays compare by identity with ==, so contents are compared instead.
            if (ownTags != null && !ownTags.contentEquals(otherTags)) return false
        }
        if (bridgeInformation != other.bridgeInformation) return false
        return bridgeParameters == other.bridgeParameters
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + (settings?.hashCode() ?: 0)
        // Tags are left out: equality ignores them when either side is null, so hashing them
        // would give equal bridges different hash codes.
        result = 31 * result + (bridgeInformation?.hashCode() ?: 0)
        result = 31 * result + (bridgeParameters?.hashCode() ?: 0)
        return result
    }
}
