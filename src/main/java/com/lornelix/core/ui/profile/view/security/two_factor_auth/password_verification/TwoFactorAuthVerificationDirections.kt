/*
 * Builds the navigation actions that leave the two-factor verification screen, each pairing one
 * fixed action id with a single argument stored under the key "data". The companion factories wrap
 * the argument in a small data class that implements NavDirections, and the navigator then reads
 * its actionId and arguments. Each read of arguments builds a new Bundle. The Parcelable check
 * runs before the Serializable one, so a type that implements both is always stored as Parcelable.
 */
package com.lornelix.core.ui.profile.view.security.two_factor_auth.password_verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.component.select.SingleSelectionBottomSheetNavArgs
import com.lornelix.core.ui.profile.view.code_verification.CodeVerificationNavArgs
import java.io.Serializable

/**
 * The private constructor leaves the class with no instances; it only groups the companion
 * factories and the nested action classes.
 */
class TwoFactorAuthVerificationDirections private constructor() {

    companion object {

        /**
         * Returns the interface type, so callers pass the result straight to navigate without
         * depending on the concrete class.
         */
        fun actionCodeVerification(data: CodeVerificationNavArgs): NavDirections =
            ActionCodeVerificationFragment(data)

        fun actionPhoneNumberSelection(data: SingleSelectionBottomSheetNavArgs): NavDirections =
            ActionPhoneNumberSelection(data)
    }

    data class ActionCodeVerificationFragment(
        val data: CodeVerificationNavArgs,
    ) : NavDirections {

        /**
         * actionId is declared in the class body rather than the constructor, so the data-class
         * equals and hashCode compare only data.
         */
        override val actionId: Int = R.id.action_codeVerificationFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The check looks at the declared argument class, not at the runtime value, so the
                // same branch is chosen on every call for a given type.
                if (Parcelable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java)) {
                    putParcelable("data", this@ActionCodeVerificationFragment.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java)) {
                    putSerializable("data", this@ActionCodeVerificationFragment.data as Serializable)
                } else {
                    // The failure is raised only when arguments is read during navigation, not
                    // when the direction object is created.
                    throw UnsupportedOperationException(CodeVerificationNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    data class ActionPhoneNumberSelection(
        val data: SingleSelectionBottomSheetNavArgs,
    ) : NavDirections {

        override val actionId: Int = R.id.action_phoneNumberSelection

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(SingleSelectionBottomSheetNavArgs::class.java)) {
                    putParcelable("data", this@ActionPhoneNumberSelection.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SingleSelectionBottomSheetNavArgs::class.java)) {
                    putSerializable("data", this@ActionPhoneNumberSelection.data as Serializable)
                } else {
                    throw UnsupportedOperationException(SingleSelectionBottomSheetNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }
}
