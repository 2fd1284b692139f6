/*
 * Builds the navigation directions used to leave the account home screen. The companion factories
 * return either ActionOnlyNavDirections, for destinations that take no arguments, or a data class
 * that pairs a fixed action id with a Bundle built in its arguments getter. Each argument class
 * chooses Parcelable or Serializable storage by checking the declared argument type at runtime. If
 * neither applies, it throws UnsupportedOperationException when arguments is read, not when the
 * direction is created.
 */
package com.lornelix.core.ui.profile.view.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.component.select.SelectFragmentNavArgs
import com.lornelix.core.model.accounts.PasswordManagementRules
import com.lornelix.core.model.users.User
import java.io.Serializable

class ProfileHomeDirections {
    companion object {
        /**
         * A null rules is accepted and still becomes an explicit entry under the "rules" key.
         */
        fun actionPasswordFragment(rules: PasswordManagementRules?): NavDirections = ActionPasswordFragment(rules)

        fun actionSupportPinFragment(currentSupportPin: String?): NavDirections = ActionSupportPinFragment(currentSupportPin)

        fun actionOpenSelect(data: SelectFragmentNavArgs): NavDirections = ActionOpenSelect(data)

        fun actionProfileDetailsFragment(user: User): NavDirections = ActionProfileDetailsFragment(user)

        /**
         * Argument-free actions need only an action id, so they share ActionOnlyNavDirections
         * instead of a dedicated class.
         */
        fun actionAccountFragmentToLanguageFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_accountFragment_to_languageFragment)

        fun actionAccountFragmentToCountryFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_accountFragment_to_countryFragment)

        fun actionAccountFragmentToPreferencesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_accountFragment_to_preferencesFragment)

        fun actionAccountFragmentToIntegrationsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_accountFragment_to_integrationsFragment)

        fun actionAccountFragmentToApiFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_accountFragment_to_apiFragment)

    }

    /**
     * As a data class, two instances with equal rules compare equal and share a hash code.
     */
    data class ActionPasswordFragment(
        val rules: PasswordManagementRules?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_accountFragment_to_passwordFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the declared class, not the runtime value, so a null rules
                // still takes the Parcelable branch and stores null under "rules".
                if (Parcelable::class.java.isAssignableFrom(PasswordManagementRules::class.java)) {
                    result.putParcelable("rules", this.rules as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PasswordManagementRules::class.java)) {
                    result.putSerializable("rules", this.rules as Serializable?)
                } else {
                    // This runs inside the getter, so the failure surfaces only when the
                    // navigation component asks for arguments.
                    throw UnsupportedOperationException(PasswordManagementRules::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    data class ActionSupportPinFragment(
        val currentSupportPin: String?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_accountFragment_to_supportPinFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString accepts null, so an absent pin is stored as a null entry under
                // "currentSupportPin" rather than being left out.
                result.putString("currentSupportPin", this.currentSupportPin)
                return result
            }
    }

    data class ActionOpenSelect(
        val data: SelectFragmentNavArgs
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_global_select

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)) {
                    // The cast is non-null because data is declared non-nullable, unlike rules in
                    // ActionPasswordFragment.
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(SelectFragmentNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionProfileDetailsFragment(
        val user: User,
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_accountFragment_to_profileDetailsFragment

        override val arguments: Bundle
            get() {
                // Every read of arguments builds a fresh Bundle, so changing one returned bundle
                // does not affect later reads.
                val result = Bundle()
                // The same class-based test as the other actions decides whether user is stored
                // under "user" as a Parcelable or as a Serializable.
                if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                    result.putParcelable("user", this.user as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                    result.putSerializable("user", this.user as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        User::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
