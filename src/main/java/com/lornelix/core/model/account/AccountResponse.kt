/*
 * Holds the account data that Gson reads from JSON, binding each property to its wire key through
 * @SerializedName on the backing field. Nullable properties stay null and arrays stay empty when
 * their keys are absent, so callers should check them before use.
 */
package com.lornelix.core.model.account

import com.google.gson.annotations.SerializedName
import com.lornelix.core.model.profile.Rules

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can call
 * before filling fields; keys missing from the JSON then keep these defaults, such as an empty
 * featureFlags list.
 */
data class AccountResponse(
    @field:SerializedName("id")
    val id: String = "",
    @field:SerializedName("first_responders")
    var firstResponders: Array<Any?>? = arrayOf(),
    @field:SerializedName("responder_active")
    var responderActive: Boolean? = null,
    @field:SerializedName("responder_cameras")
    val responderCameras: Array<String>? = arrayOf(),
    @field:SerializedName("contact_email")
    val contactEmail: String? = null,
    @field:SerializedName("contact_phone")
    val contactPhone: String? = null,
    @field:SerializedName("is_advanced_disabled")
    val isAdvancedDisabled: Int? = null,
    @field:SerializedName("is_billing_disabled")
    val isBillingDisabled: Int? = null,
    @field:SerializedName("is_add_delete_disabled")
    val isAddDeleteDisabled: Int? = null,
    @field:SerializedName("is_disable_all_settings")
    val isDisableAllSettings: Int? = null,
    @field:SerializedName("is_rtsp_cameras_enabled")
    val isRtspCamerasEnabled: Int? = null,
    @field:SerializedName("is_master_video_disabled")
    val isMasterVideoDisabled: Int? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("account_permissions")
    val accountPermissions: String = "",
    @field:SerializedName("alert_mode")
    val alertModes: Array<String>? = arrayOf(),
    @field:SerializedName("work_hours")
    val workHours: Array<String>? = arrayOf(),
    @field:SerializedName("work_days")
    val workDays: String? = null,
    @field:SerializedName("password_management_rules")
    val passwordRules: Rules? = null,
    @field:SerializedName("session_duration")
    val sessionDuration: Int? = null,
    @field:SerializedName("feature_flags")
    val featureFlags: List<FeatureFlag> = emptyList()
) {
    // Gson matches each incoming flag string to a constant by its @SerializedName, and reads a
    // string with no matching constant as null instead of failing.
    enum class FeatureFlag {
        /**
         * The wire value video_search_ga becomes VideoSearch.
         */
        @SerializedName("video_search_ga")
        VideoSearch,
    }
}
