/*
 * Parcelable navigation payload carrying the destination to pop back to and the description text,
 * which defaults to navigation_code_check_body.
 */
package com.lornelix.core.ui.profile.view.code_verification

import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.lornelix.core.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class CodeVerificationNavArgs(
    @IdRes val popDestination: Int,
    @StringRes val descriptionStringRes: Int = R.string.navigation_code_check_body,
) : Parcelable
