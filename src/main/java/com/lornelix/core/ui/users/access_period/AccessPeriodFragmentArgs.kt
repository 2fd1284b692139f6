/*
 * Converts the access period screen's two arguments, a nullable login schedule and a nullable user
 * id, to and from a Bundle or a SavedStateHandle under the keys "loginSchedule" and "userId". Each
 * reader looks values up by these key names, so writers and readers must use the same strings. The
 * schedule's storage form is chosen at runtime by whether LoginSchedule implements Parcelable or
 * Serializable, with Parcelable checked first. Both readers require each key to be present but
 * accept a null value for either.
 */
package com.lornelix.core.ui.users.access_period

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.users.LoginSchedule
import java.io.Serializable

/**
 * Navigation args for the access period fragment
 *
 * @property loginSchedule The login schedule for a target user.
 */
data class AccessPeriodFragmentArgs(
    val loginSchedule: LoginSchedule?,
    val userId: String?,
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when LoginSchedule implements both interfaces, and every method repeats
        // this same type check, so writer and reader agree on the storage form.
        if (Parcelable::class.java.isAssignableFrom(LoginSchedule::class.java)) {
            result.putParcelable("loginSchedule", this.loginSchedule as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoginSchedule::class.java)) {
            result.putSerializable("loginSchedule", this.loginSchedule as Serializable?)
        } else {
            // Reached only when LoginSchedule implements neither interface, and then no bundle is
            // returned at all.
            throw UnsupportedOperationException(LoginSchedule::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null userId is still written as a present key holding null, which fromBundle accepts.
        result.putString("userId", this.userId)
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LoginSchedule::class.java)) {
            // SavedStateHandle takes the value as an object, so no Parcelable cast is needed here,
            // unlike in toBundle.
            result["loginSchedule"] = this.loginSchedule
        } else if (Serializable::class.java.isAssignableFrom(LoginSchedule::class.java)) {
            result["loginSchedule"] = this.loginSchedule as Serializable?
        } else {
            throw UnsupportedOperationException(LoginSchedule::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result["userId"] = this.userId
        return result
    }

    companion object {
        @Suppress("CyclomaticComplexMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccessPeriodFragmentArgs {
            // Setting the class loader lets the bundle resolve the LoginSchedule class when it
            // unparcels the stored value.
            bundle.setClassLoader(AccessPeriodFragmentArgs::class.java.classLoader)
            val __loginSchedule: LoginSchedule? = if (bundle.containsKey("loginSchedule")) {
                if (Parcelable::class.java.isAssignableFrom(LoginSchedule::class.java) || Serializable::class.java.isAssignableFrom(LoginSchedule::class.java)) {
                    // A stored null passes the cast as null; a stored value of another type fails
                    // this cast with ClassCastException.
                    bundle.get("loginSchedule") as LoginSchedule?
                } else {
                    throw UnsupportedOperationException(LoginSchedule::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error even though a null value is allowed, so callers must
                // always write the key, as toBundle does.
                throw IllegalArgumentException("Required argument \"loginSchedule\" is missing and does not have an android:defaultValue")
            }
            val __userId: String? = if (bundle.containsKey("userId")) {
                bundle.getString("userId")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return AccessPeriodFragmentArgs(loginSchedule = __loginSchedule, userId = __userId)
        }

        @Suppress("CyclomaticComplexMethod")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccessPeriodFragmentArgs {
            // Follows the same rules as fromBundle: an absent key throws, and a present null is
            // kept as null.
            val __loginSchedule: LoginSchedule? = if (savedStateHandle.contains("loginSchedule")) {
                if (Parcelable::class.java.isAssignableFrom(LoginSchedule::class.java) || Serializable::class.java.isAssignableFrom(LoginSchedule::class.java)) {
                    savedStateHandle["loginSchedule"]
                } else {
                    throw UnsupportedOperationException(LoginSchedule::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginSchedule\" is missing and does not have an android:defaultValue")
            }
            val __userId: String? = if (savedStateHandle.contains("userId")) {
                savedStateHandle["userId"]
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return AccessPeriodFragmentArgs(loginSchedule = __loginSchedule, userId = __userId)
        }
    }
}
