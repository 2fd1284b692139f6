/*
 * Models an account as a parcelable record in which every field but id is optional. The JSON key
 * "type" maps to the private _type string, and the type getter resolves it to a Type entry.
 * Include holds a fixed string value for each optional section of an account.
 */
package com.lornelix.core.model.accounts

import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

/**
 * _type defaults to END_USER's apiName, "endUserAccount", so an Account built without a type reads
 * as END_USER.
 */
@Parcelize
data class Account(
    val id: String,
    val resourceCounts: ResourceCounts? = null,
    val editionId: String? = null,
    val name: String? = null,
    val status: String? = null,
    @SerializedName("type")
    private val _type: String = Type.END_USER.apiName,
    val roleSettings: AccountRoleSettings? = null,
    val timeZone: AccountTimeZone? = null,
    val defaultCameraSettings: DefaultCameraSettings? = null,
    val firstResponders: AccountFirstRespondersConfig? = null,
    val passwordManagementRules: PasswordManagementRules? = null,
    val brandingInfo: BrandingInfo? = null
) : Parcelable {
    // Unknown API type names fall back to END_USER
    val type get() = Type.entries.firstOrNull { it.apiName == this._type } ?: Type.END_USER

    /**
     * Only END_USER sets canFetchAccountCapabilities to true; DISTRIBUTOR and RESELLER keep the
     * false default.
     */
    enum class Type(val apiName: String, val canFetchAccountCapabilities: Boolean = false) {
        DISTRIBUTOR("distributor"),
        RESELLER("reseller"),
        END_USER("endUserAccount", true)
    }

    enum class Include(val value: String) {
        ROLE_SETTINGS("roleSettings"), TIME_ZONE("timeZone"), WORKING_HOURS("workingHours"),
        BRANDING_INFO("brandingInfo"), PACKAGES("packages"), SECURITY("security"),
        FIRST_RESPONDERS("firstResponders"), DEFAULT_CAMERA_SETTINGS("defaultCameraSettings"),
        PASSWORD_MANAGEMENT_RULES("passwordManagementRules")
    }
}
