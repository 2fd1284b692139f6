package com.lornelix.core.model.account

import com.google.gson.annotations.SerializedName as c_2
import com.lornelix.core.model.profile.Rules

/**
 * Every property has a default, so the class can be built with no arguments. id and
 * accountPermissions fall back to "" rather than null, while the array fields start empty but
 * still allow null, so readers must handle both. Equality of a data class compares Array
 * properties by reference, so two responses with the same array contents are not equal.
 */
data class AccountResponse(
    @field:c_2("id")
    val id: String = "",
    @field:c_2("first_responders")
    var firstResponders: Array<Any?>? = arrayOf(),
    @field:c_2("responder_active")
    var responderActive: Boolean? = null,
    @field:c_2("responder_cameras")
    val responderCameras: Array<String>? = arrayOf(),
    @field:c_2("contact_email")
    val contactEmail: String? = null,
    @field:c_2("contact_phone")
    val contactPhone: String? = null,
    @field:c_2("is_advanced_disabled")
    val isAdvancedDisabled: Int? = null,
    @field:c_2("is_billing_disabled")
    val isBillingDisabled: Int? = null,
    @field:c_2("is_add_delete_disabled")
    val isAddDeleteDisabled: Int? = null,
    @field:c_2("is_disable_all_settings")
    val isDisableAllSettings: Int? = null,
    @field:c_2("is_rtsp_cameras_enabled")
    val isRtspCamerasEnabled: Int? = null,
    @field:c_2("is_master_video_disabled")
    val isMasterVideoDisabled: Int? = null,
    @field:c_2("name")
    val name: String? = null,
    @field:c_2("account_permissions")
    val accountPermissions: String = "",
    @field:c_2("alert_mode")
    val alertModes: Array<String>? = arrayOf(),
    @field:c_2("work_hours")
    val workHours: Array<String>? = arrayOf(),
    @field:c_2("work_days")
    val workDays: String? = null,
    @field:c_2("password_management_rules")
    val passwordRules: Rules? = null,
    @field:c_2("session_duration")
    val sessionDuration: Int? = null,
    @field:c_2("feature_flags")
    val featureFlags: List<FeatureFlag> = emptyList()
) {
    // Only one flag exists; featureFlags is empty unless set.
    enum class FeatureFlag {
        @c_2("video_search_ga")
        VideoSearch,
    }
}
