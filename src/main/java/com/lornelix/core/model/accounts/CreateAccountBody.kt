/*
 * Models the request body for creating an account, with each annotated property tied to the
 * snake_case JSON key named in its JsonFieldNameAnnotation. Only name and the three contact fields
 * are required. Every other property is nullable and defaults to null, so a caller sets just the
 * options it needs. The secondary constructor is the path that also fills the user-related fields.
 * It routes the first user's details into the contact properties and leaves the retention,
 * resolution, edition, customer and initial-user options null.
 */
package com.lornelix.core.model.accounts

import serialization.JsonFieldNameAnnotation

/**
 * Because this is a data class, equals, hashCode and copy cover all 27 primary properties.
 * enabled, phone, verified, timezone and locale carry no annotation, unlike the rest. The
 * secondary constructor takes non-null Booleans and Ints, so those properties are always set
 * through it; only phone and parentId can stay null. For example, passing parentId = null and
 * phone = null gives a body whose customerId, editionId, phone and parentId are all null.
 */
data class CreateAccountBody(
    @JsonFieldNameAnnotation("name")
    val name: String,
    @JsonFieldNameAnnotation("contact_first_name")
    val contactFirstName: String,
    @JsonFieldNameAnnotation("contact_last_name")
    val contactLastName: String,
    @JsonFieldNameAnnotation("contact_email")
    val contactEmail: String,
    @JsonFieldNameAnnotation("is_initial_user_not_admin")
    val isInitialUserNotAdmin: Boolean? = null,
    @JsonFieldNameAnnotation("customer_id")
    val customerId: String? = null,
    @JsonFieldNameAnnotation("is_without_initial_user")
    val isWithoutInitialUser: Boolean? = null,
    @JsonFieldNameAnnotation("default_camera_cloud_retention_days")
    val defaultCameraCloudRetentionDays: Int? = null,
    @JsonFieldNameAnnotation("default_maximum_on_premise_retention_days")
    val defaultMaximumOnPremiseRetentionDays: Int? = null,
    @JsonFieldNameAnnotation("default_minimum_on_premise_retention_days")
    val defaultMinimumOnPremiseRetentionDays: Int? = null,
    @JsonFieldNameAnnotation("default_camera_preview_resolution")
    val defaultCameraPreviewResolution: String? = null,
    @JsonFieldNameAnnotation("default_camera_full_video_resolution")
    val defaultCameraFullVideoResolution: String? = null,
    @JsonFieldNameAnnotation("default_preview_only_cloud_retention")
    val defaultPreviewOnlyCloudRetention: Boolean? = null,
    @JsonFieldNameAnnotation("edition_id")
    val editionId: Int? = null,
    val enabled: Boolean? = null,
    val phone: String? = null,
    val verified: Boolean? = null,
    @JsonFieldNameAnnotation("account_type")
    val accountType: Int? = null,
    @JsonFieldNameAnnotation("country_id")
    val countryId: Int? = null,
    @JsonFieldNameAnnotation("language_id")
    val languageId: Int? = null,
    val timezone: String? = null,
    val locale: String? = null,
    @JsonFieldNameAnnotation("send_welcome_email")
    val sendWelcomeEmail: Boolean? = null,
    @JsonFieldNameAnnotation("parent_id")
    val parentId: Int? = null,
) {
    /** The form CreateAccountUseCase sends: the first user's name and email are the contact's. */
    constructor(
        name: String, firstName: String, lastName: String, email: String, enabled: Boolean, phone: String?,
        verified: Boolean, accountType: Int, countryId: Int, languageId: Int, timezone: String, locale: String,
        sendWelcomeEmail: Boolean, parentId: Int?,
    ) : this(
        name = name, contactFirstName = firstName, contactLastName = lastName, contactEmail = email,
        enabled = enabled, phone = phone, verified = verified, accountType = accountType, countryId = countryId,
        languageId = languageId, timezone = timezone, locale = locale, sendWelcomeEmail = sendWelcomeEmail,
        parentId = parentId,
    )
}
