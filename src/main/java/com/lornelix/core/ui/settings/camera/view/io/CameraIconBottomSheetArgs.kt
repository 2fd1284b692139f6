/*
 * Carries an IOPortRules value and a port id as navigation arguments for the icon sheet,
 * converting them to and from a Bundle or a SavedStateHandle under "rules" and "portId".
 * IOPortRules is stored as an object, so each method checks at run time whether its class
 * implements Parcelable or Serializable to decide how to store or read it. Parcelable is
 * preferred, and UnsupportedOperationException is thrown when the class implements neither. Both
 * from-methods require both keys and reject null values with IllegalArgumentException.
 */
package com.lornelix.core.ui.settings.camera.view.io

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.io.IOPortRules
import java.io.Serializable

data class CameraIconBottomSheetArgs(
    val rules: IOPortRules,
    val portId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()

        // The check is made on the IOPortRules class, not on the instance, so every call takes the
        // same branch. A class that implements both interfaces is written as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(IOPortRules::class.java)) {
            result.putParcelable("rules", this.rules as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IOPortRules::class.java)) {
            result.putSerializable("rules", this.rules as Serializable)
        } else {
            throw UnsupportedOperationException(
                IOPortRules::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putString("portId", this.portId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()

        // SavedStateHandle stores the value as it is, so the branch here only decides which cast
        // is applied before storing.
        if (Parcelable::class.java.isAssignableFrom(IOPortRules::class.java)) {
            result.set("rules", this.rules as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IOPortRules::class.java)) {
            result.set("rules", this.rules as Serializable)
        } else {
            throw UnsupportedOperationException(
                IOPortRules::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.set("portId", this.portId)
        return result
    }

    companion object {
        /**
         * @suppress
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraIconBottomSheetArgs {
            // Sets the class loader so that a Parcelable IOPortRules can be recreated with this
            // app's classes when it is read.
            bundle.classLoader = CameraIconBottomSheetArgs::class.java.classLoader
            val _rules : IOPortRules?
            if (bundle.containsKey("rules")) {
                if (Parcelable::class.java.isAssignableFrom(IOPortRules::class.java) ||
                    Serializable::class.java.isAssignableFrom(IOPortRules::class.java)) {
                    // Either stored form is read back with the untyped get and a cast, so reading
                    // does not depend on which interface was used when writing.
                    _rules = bundle.get("rules") as IOPortRules?
                } else {
                    throw UnsupportedOperationException(
                        IOPortRules::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null fails here, while a missing key fails in
                // the else branch below.
                if (_rules == null) {
                    throw IllegalArgumentException("Argument \"rules\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rules\" is missing and does not have an android:defaultValue")
            }
            val _portId : String
            if (bundle.containsKey("portId")) {
                _portId = bundle.getString("portId") ?: throw IllegalArgumentException("Argument \"portId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"portId\" is missing and does not have an android:defaultValue")
            }
            return CameraIconBottomSheetArgs(_rules, _portId)
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraIconBottomSheetArgs {
            val _rules : IOPortRules?
            if (savedStateHandle.contains("rules")) {
                if (Parcelable::class.java.isAssignableFrom(IOPortRules::class.java) ||
                    Serializable::class.java.isAssignableFrom(IOPortRules::class.java)) {
                    // Reads whatever was stored under "rules", and the check below catches a null
                    // value.
                    _rules = savedStateHandle["rules"]
                } else {
                    throw UnsupportedOperationException(
                        IOPortRules::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (_rules == null) {
                    throw IllegalArgumentException("Argument \"rules\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rules\" is missing and does not have an android:defaultValue")
            }
            val _portId : String?
            if (savedStateHandle.contains("portId")) {
                // portId follows the same rule: it must be present and non-null, or construction
                // fails with IllegalArgumentException.
                _portId = savedStateHandle["portId"]
                if (_portId == null) {
                    throw IllegalArgumentException("Argument \"portId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"portId\" is missing and does not have an android:defaultValue")
            }
            return CameraIconBottomSheetArgs(_rules, _portId)
        }
    }
}
