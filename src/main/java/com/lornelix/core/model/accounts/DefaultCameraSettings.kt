/*
 * Immutable Parcelable record of camera defaults: retention day counts and resolution strings,
 * each nullable and null by default, with preview-only cloud retention false by default.
 */
package com.lornelix.core.model.accounts

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultCameraSettings(
    val cloudRetentionDays: Int? = null,
    val maximumOnPremiseRetentionDays: Int? = null,
    val minimumOnPremiseRetentionDays: Int? = null,
    val previewOnlyCloudRetention: Boolean = false,
    val previewResolution: String? = null,
    val fullVideoResolution: String? = null
) : Parcelable
