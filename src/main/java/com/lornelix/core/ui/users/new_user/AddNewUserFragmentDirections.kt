/*
 * Describes the eight navigation actions that lead away from the add-new-user screen. Each nested
 * data class pairs a fixed action id with its argument values and builds a new Bundle from them on
 * every read of arguments. The companion factories build these classes and return them typed only
 * as NavDirections. Most actions store one argument object under the key "data". The
 * resource-information action uses "type", and the access-period action stores two separate keys.
 */
package com.lornelix.core.ui.users.new_user

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.model.users.LoginSchedule
import com.lornelix.core.ui.users.account.AccountAccessNavArgs
import com.lornelix.core.ui.users.admin.ResourceGrantInformation
import com.lornelix.core.ui.users.camera.UserAddCamerasNavArgs
import com.lornelix.core.ui.users.details.locations.UserAddLocationsNavArgs
import com.lornelix.core.ui.users.layout_access.UserAddLayoutsNavArgs
import com.lornelix.core.ui.users.permission.UserAddPermissionsNavArgs
import com.lornelix.core.ui.users.role.UserRoleNavArgs
import java.io.Serializable

/**
 * The private constructor leaves the class usable only as a namespace for the nested actions and
 * the companion factories.
 */
class AddNewUserFragmentDirections private constructor() {

    /**
     * This is the only action with two arguments, and both may be null; putString stores a null
     * userId as a null entry under "userId".
     */
    data class ActionAddNewUserFragmentToAccessPeriodFragment(
        val userId: String?,
        val loginSchedule: LoginSchedule?
    ) : NavDirections {
        override val actionId: Int = R.id.action_addNewUserFragment_to_accessPeriodFragment

        /**
         * The getter runs on each access, so each read returns a separate Bundle built from the
         * current property values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("userId", this.userId)
                // The check tests the declared class LoginSchedule, not the runtime value, so the
                // branch is fixed for the class. Parcelable wins if both interfaces are
                // implemented. A null loginSchedule passes the nullable cast and is stored as
                // null.
                if (Parcelable::class.java.isAssignableFrom(LoginSchedule::class.java)) {
                    result.putParcelable("loginSchedule", this.loginSchedule as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LoginSchedule::class.java)) {
                    result.putSerializable("loginSchedule", this.loginSchedule as Serializable?)
                } else {
                    // This line is reached only if LoginSchedule implements neither interface.
                    // Creating the action still succeeds, and the exception is raised on every
                    // read of arguments.
                    throw UnsupportedOperationException(LoginSchedule::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The UserAddLocationsNavArgs object goes under "data", and the destination must read that
     * same key.
     */
    data class ActionAddLocations(
        val data: UserAddLocationsNavArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_addLocations

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Unlike the access-period action, this cast is non-nullable, which matches the
                // non-null data property.
                if (Parcelable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(UserAddLocationsNavArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The permissions arguments travel under "data", chosen by the same
     * Parcelable-then-Serializable check on the declared class.
     */
    data class ActionAddPermissions(
        val data: UserAddPermissionsNavArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_addPermissions

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UserAddPermissionsNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserAddPermissionsNavArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(UserAddPermissionsNavArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The account-access arguments are stored under "data" and sent with action_addAccounts.
     */
    data class ActionAddAccounts(
        val data: AccountAccessNavArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_addAccounts

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(AccountAccessNavArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * This is the only single-argument action whose key is "type" instead of "data", so the
     * receiver must look up "type".
     */
    data class ActionResourceInformationForAdminFragment(
        val type: ResourceGrantInformation
    ) : NavDirections {
        override val actionId: Int = R.id.action_resourceInformationForAdminFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ResourceGrantInformation::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ResourceGrantInformation::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    // The Bundle is never built if ResourceGrantInformation is neither Parcelable
                    // nor Serializable; the exception comes from the arguments getter, not from
                    // the constructor.
                    throw UnsupportedOperationException(ResourceGrantInformation::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The role-selection arguments go under "data" with action_selectRoles.
     */
    data class ActionSelectRoles(
        val data: UserRoleNavArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_selectRoles

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UserRoleNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserRoleNavArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(UserRoleNavArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The camera arguments go under "data" with action_addCameras.
     */
    data class ActionAddCameras(
        val data: UserAddCamerasNavArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_addCameras

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UserAddCamerasNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserAddCamerasNavArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(UserAddCamerasNavArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The layout arguments go under "data" with action_addLayouts.
     */
    data class ActionAddLayouts(
        val data: UserAddLayoutsNavArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_addLayouts

        /**
         * As with the other actions, equality comes from the data-class property alone, so two
         * instances wrapping equal arguments compare equal even though each read of arguments
         * makes a new Bundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(UserAddLayoutsNavArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Each factory only wraps its parameters in the matching action class. The declared return
     * type NavDirections hides the concrete class from callers.
     */
    companion object {
        fun actionAddLocations(data: UserAddLocationsNavArgs): NavDirections =
                ActionAddLocations(data)

        fun actionAddPermissions(data: UserAddPermissionsNavArgs): NavDirections =
                ActionAddPermissions(data)

        fun actionAddAccounts(data: AccountAccessNavArgs): NavDirections = ActionAddAccounts(data)

        fun actionAddCameras(data: UserAddCamerasNavArgs): NavDirections = ActionAddCameras(data)

        /**
         * This factory takes a parameter named type, and that name becomes the Bundle key "type".
         */
        fun actionResourceInformationForAdminFragment(type: ResourceGrantInformation):
                NavDirections = ActionResourceInformationForAdminFragment(type)

        fun actionSelectRoles(data: UserRoleNavArgs): NavDirections = ActionSelectRoles(data)

        fun actionAddLayouts(data: UserAddLayoutsNavArgs): NavDirections = ActionAddLayouts(data)

        /**
         * The parameters are passed positionally in the order userId, then loginSchedule, which
         * matches the constructor of the access-period action.
         */
        fun actionAddNewUserFragmentToAccessPeriodFragment(
            userId: String?,
            loginSchedule: LoginSchedule?
        ): NavDirections = ActionAddNewUserFragmentToAccessPeriodFragment(userId, loginSchedule)
    }
}
