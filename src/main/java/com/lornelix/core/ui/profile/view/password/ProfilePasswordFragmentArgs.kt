/*
 * Converts a single nullable PasswordManagementRules, stored under the key "rules", between this
 * typed args object and either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle
 * write the value, and fromBundle and fromSavedStateHandle read it back. Each path checks the
 * rules type at runtime: it is written as Parcelable or Serializable, and any other type throws
 * UnsupportedOperationException. When reading, the key must be present, but its value may be null.
 */
package com.lornelix.core.ui.profile.view.password

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.accounts.PasswordManagementRules
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ProfilePasswordFragmentArgs(
    val rules: PasswordManagementRules?,
) : NavArgs {

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    @SuppressWarnings("deprecation")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored through
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(PasswordManagementRules::class.java)) {
            // A null rules value is still written under the key, so fromBundle later finds the key
            // and rebuilds args with null rules.
            result.putParcelable("rules", this.rules as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PasswordManagementRules::class.java)) {
            result.putSerializable("rules", this.rules as Serializable?)
        } else {
            throw UnsupportedOperationException("${PasswordManagementRules::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PasswordManagementRules::class.java)) {
            result["rules"] = this.rules as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(PasswordManagementRules::class.java)) {
            result["rules"] = this.rules as Serializable?
        } else {
            throw UnsupportedOperationException("${PasswordManagementRules::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfilePasswordFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel the app's own
            // rules class.
            bundle.classLoader = ProfilePasswordFragmentArgs::class.java.classLoader
            return when {
                // This tests whether the key exists, not whether its value is non-null, so a
                // stored null passes and yields null rules.
                bundle.containsKey("rules") -> {
                    val rules = when {
                        // Both supported types are read the same way, with a plain get and a cast;
                        // the type check only chooses between reading and throwing.
                        Parcelable::class.java.isAssignableFrom(PasswordManagementRules::class.java) ||
                            Serializable::class.java.isAssignableFrom(PasswordManagementRules::class.java) -> bundle.get("rules") as PasswordManagementRules?
                        else -> throw UnsupportedOperationException("${PasswordManagementRules::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                    ProfilePasswordFragmentArgs(rules)
                }
                else -> {
                    // A bundle without the "rules" key fails here, because the argument has no
                    // default to fall back on.
                    throw IllegalArgumentException("Required argument \"rules\" is missing and does not have an android:defaultValue")
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfilePasswordFragmentArgs {
            return when {
                // As in fromBundle, a key that holds null counts as present.
                savedStateHandle.contains("rules") -> {
                    val rules = when {
                        Parcelable::class.java.isAssignableFrom(PasswordManagementRules::class.java) ||
                            Serializable::class.java.isAssignableFrom(PasswordManagementRules::class.java) -> savedStateHandle["rules"] as PasswordManagementRules?
                        else -> throw UnsupportedOperationException("${PasswordManagementRules::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                    ProfilePasswordFragmentArgs(rules)
                }
                else -> {
                    throw IllegalArgumentException("Required argument \"rules\" is missing and does not have an android:defaultValue")
                }
            }
        }
    }
}
