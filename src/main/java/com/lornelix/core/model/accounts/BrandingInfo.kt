/*
 * Groups an account's branding and support contact values as a Parcelable; every field is nullable
 * and defaults to null.
 */
package com.lornelix.core.model.accounts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code, so adding a field needs no manual serialization change.
 */
@Parcelize
data class BrandingInfo(
    val authHostname: String? = null,
    val corporateURL: String? = null,
    val isWhiteLabelEnabled: Boolean? = null,
    val logoLarge: String? = null,
    val logoSmall: String? = null,
    val name: String? = null,
    val subDomain: String? = null,
    val supportEmail: String? = null,
    val supportPhone: String? = null,
) : Parcelable
