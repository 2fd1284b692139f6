/*
 * Holds the verification screen's payload, a flag and a VerificationMethod. @Parcelize supplies
 * the Parcelable implementation that the argument code relies on.
 */
package com.lornelix.core.ui.profile.view.security.two_factor_auth.password_verification

import android.os.Parcelable
import com.lornelix.core.ui.profile.view.security.two_factor_auth.VerificationMethod
import kotlinx.parcelize.Parcelize

@Parcelize
data class TwoFactorAuthVerificationNavArgs(
    val useVerificationMethod: Boolean,
    val method: VerificationMethod,
) : Parcelable
