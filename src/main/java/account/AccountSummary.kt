package account

import com.google.gson.annotations.SerializedName

/**
 * The legacy account summary of a reseller (GET /g/account/summary): one entry per account it
 * manages, with the counts the dashboard rows show.
 */
data class AccountSummary(
    val accounts: List<AccountStatusCounts> = emptyList(),
) {
    data class AccountStatusCounts(
        @SerializedName("account_id") val accountId: String,
        @SerializedName("account_name") val accountName: String,
        @SerializedName("camera_total") val camerasTotal: Int = 0,
        @SerializedName("camera_online") val camerasOnline: Int = 0,
        @SerializedName("camera_off") val camerasOff: Int = 0,
        @SerializedName("bridge_total") val bridgesTotal: Int = 0,
        @SerializedName("bridge_online") val bridgesOnline: Int = 0,
        @SerializedName("user_count") val usersCount: Int = 0,
    ) {
        val id: String get() = accountId
        val name: String get() = accountName
        val cameraCount: Int get() = camerasTotal
        val userCount: Int get() = usersCount
        val deviceCount: Int get() = bridgesTotal
    }
}
