/*
 * Builds the navigation action to the verification screen, carrying a
 * TwoFactorAuthVerificationNavArgs under the "data" key. The companion factory returns it as
 * NavDirections, and arguments packs it into a Bundle as Parcelable or Serializable.
 */
package com.lornelix.core.ui.profile.view.security.two_factor_auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.ui.profile.view.security.two_factor_auth.password_verification.TwoFactorAuthVerificationNavArgs
import java.io.Serializable

class TwoFactorAuthFragmentDirections private constructor() {
    companion object {
        public fun actionAuthVerificationFragment(data: TwoFactorAuthVerificationNavArgs):
                NavDirections = ActionAuthVerificationFragment(data)
    }

    data class ActionAuthVerificationFragment(
        public val data: TwoFactorAuthVerificationNavArgs,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_authVerificationFragment

        /**
         * A new Bundle is built on each read of arguments.
         */
        public override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(TwoFactorAuthVerificationNavArgs::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TwoFactorAuthVerificationNavArgs::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                // Thrown only when arguments is read, not when the action is created.
                throw UnsupportedOperationException(TwoFactorAuthVerificationNavArgs::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
