package com.lornelix.core.ui.profile.view.security.two_factor_auth

import androidx.annotation.StringRes
import com.lornelix.core.R

/** The two ways a sign-in code reaches the user: the screen's title, its label and the code screen's text. */
enum class VerificationMethod(@StringRes val titleRes: Int, @StringRes val labelRes: Int) {
    EMAIL(R.string.tfa_email_title, R.string.tfa_email_label),
    SMS(R.string.tfa_sms_title, R.string.tfa_sms_label);

    @StringRes
    fun descriptionRes(turnOn: Boolean): Int = when {
        !turnOn -> R.string.tfa_code_off
        this == SMS -> R.string.tfa_code_sms
        else -> R.string.tfa_code_email
    }

    companion object {
        /** On or off, as the method's row shows it. */
        @JvmStatic
        @StringRes
        fun statusLabel(enabled: Boolean?): Int = if (enabled == true) R.string.general_on else R.string.general_off
    }
}
