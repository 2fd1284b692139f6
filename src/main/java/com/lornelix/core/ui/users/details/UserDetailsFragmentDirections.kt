/*
 * Builds navigation requests that leave the user details screen for eight target screens, each
 * pairing a navigation action id with a Bundle of arguments. Callers get a request from a
 * companion factory function, which wraps its inputs in a private data class implementing
 * NavDirections, and then pass it to the Navigation library's NavController. Each arguments getter
 * builds a fresh Bundle on every read. It picks putParcelable or putSerializable from the
 * argument's declared class, so the branch is fixed per type, not per value. No state is shared
 * between requests.
 */
package com.lornelix.core.ui.users.details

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
 * The private constructor leaves the companion object as the only entry point, so the class itself
 * is never instantiated.
 */
public class UserDetailsFragmentDirections private constructor() {
  public companion object {
    /**
     * Every factory function only wraps its inputs. Argument validation and Bundle building are
     * deferred until arguments is read.
     */
    public fun actionUserDetailsFragmentToLayoutAccessFragment(data: UserAddLayoutsNavArgs):
        NavDirections = ActionUserDetailsFragmentToLayoutAccessFragment(data)

    public fun actionResourceInformationForAdminFragment(type: ResourceGrantInformation):
        NavDirections = ActionResourceInformationForAdminFragment(type)

    /**
     * Both parameters are nullable and are passed through unchanged, so the factory accepts a
     * missing schedule or user id.
     */
    public fun actionUserDetailsFragmentToAccessPeriodFragment(loginSchedule: LoginSchedule?,
        userId: String?): NavDirections = ActionUserDetailsFragmentToAccessPeriodFragment(loginSchedule,
        userId)

    public fun actionSelectRoles(data: UserRoleNavArgs): NavDirections = ActionSelectRoles(data)

    public fun actionAddAccounts(data: AccountAccessNavArgs): NavDirections =
        ActionAddAccounts(data)

    public fun actionAddCameras(data: UserAddCamerasNavArgs): NavDirections =
        ActionAddCameras(data)

    public fun actionAddLocations(data: UserAddLocationsNavArgs): NavDirections =
        ActionAddLocations(data)

    public fun actionAddPermissions(data: UserAddPermissionsNavArgs): NavDirections =
        ActionAddPermissions(data)
  }

  /**
   * As a data class, two requests with equal data compare equal. The value travels to the target
   * screen under the key data.
   */
  private data class ActionUserDetailsFragmentToLayoutAccessFragment(
    public val data: UserAddLayoutsNavArgs,
  ) : NavDirections {
    /**
     * NavController uses this id to find the action in the navigation graph, so the action must
     * exist there for navigation to succeed.
     */
    public override val actionId: Int = R.id.actionUserDetailsFragment_to_layoutAccessFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is created on each access, so changes made to a returned Bundle do not
        // affect later reads.
        val result = Bundle()
        // The check runs on the declared class, not on the runtime object. Because putParcelable
        // below compiles without a cast, this type is Parcelable and the first branch is the one
        // taken.
        if (Parcelable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
          result.putParcelable("data", this.data)
        } else if (Serializable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          // This is reached only when the type implements neither interface. The exception is
          // thrown when arguments is read, not when the factory function builds the request.
          throw UnsupportedOperationException(UserAddLayoutsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionResourceInformationForAdminFragment(
    public val type: ResourceGrantInformation,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionResourceInformationForAdminFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike the other single-value requests, this value is cast to Parcelable, so its
        // declared type need not be Parcelable. If it is only Serializable, the second branch
        // stores it instead.
        if (Parcelable::class.java.isAssignableFrom(ResourceGrantInformation::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResourceGrantInformation::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(ResourceGrantInformation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries two arguments, and any reader of the Bundle must use the keys loginSchedule and
   * userId.
   */
  private data class ActionUserDetailsFragmentToAccessPeriodFragment(
    public val loginSchedule: LoginSchedule?,
    public val userId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionUserDetailsFragment_to_accessPeriodFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LoginSchedule::class.java)) {
          // loginSchedule may be null. Bundle.putParcelable accepts null, so the key is still
          // written with a null value.
          result.putParcelable("loginSchedule", this.loginSchedule)
        } else if (Serializable::class.java.isAssignableFrom(LoginSchedule::class.java)) {
          // The cast targets the nullable Serializable type, so a null schedule passes through
          // without throwing.
          result.putSerializable("loginSchedule", this.loginSchedule as Serializable?)
        } else {
          throw UnsupportedOperationException(LoginSchedule::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString also accepts null. Both keys are written on every successful read, so key
        // presence alone cannot show whether a value was supplied.
        result.putString("userId", this.userId)
        return result
      }
  }

  /**
   * The same pattern as the layout request, with role selection data stored under the key data for
   * action_selectRoles.
   */
  private data class ActionSelectRoles(
    public val data: UserRoleNavArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_selectRoles

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserRoleNavArgs::class.java)) {
          result.putParcelable("data", this.data)
        } else if (Serializable::class.java.isAssignableFrom(UserRoleNavArgs::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(UserRoleNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores account access data under the key data. The Parcelable branch applies, since the value
   * is passed to putParcelable uncast.
   */
  private data class ActionAddAccounts(
    public val data: AccountAccessNavArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addAccounts

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java)) {
          result.putParcelable("data", this.data)
        } else if (Serializable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(AccountAccessNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores camera selection data under the key data for action_addCameras, following the same
   * declared-type dispatch.
   */
  private data class ActionAddCameras(
    public val data: UserAddCamerasNavArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addCameras

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserAddCamerasNavArgs::class.java)) {
          result.putParcelable("data", this.data)
        } else if (Serializable::class.java.isAssignableFrom(UserAddCamerasNavArgs::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(UserAddCamerasNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores location selection data under the key data. A type lacking both interfaces would fail
   * only when arguments is read.
   */
  private data class ActionAddLocations(
    public val data: UserAddLocationsNavArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addLocations

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java)) {
          result.putParcelable("data", this.data)
        } else if (Serializable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(UserAddLocationsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores permission data under the key data for action_addPermissions.
   */
  private data class ActionAddPermissions(
    public val data: UserAddPermissionsNavArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addPermissions

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The uncast putParcelable call means this declared type is Parcelable, so the
        // Serializable and exception branches are not reached for it.
        if (Parcelable::class.java.isAssignableFrom(UserAddPermissionsNavArgs::class.java)) {
          result.putParcelable("data", this.data)
        } else if (Serializable::class.java.isAssignableFrom(UserAddPermissionsNavArgs::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(UserAddPermissionsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
