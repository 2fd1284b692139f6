/*
 * Wraps the one required exportArgs navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle, always under the key "exportArgs", so a value written by one side can be read
 * back by the matching factory. The storage form depends on the ExportDialogArgs class: Parcelable
 * is tried first, then Serializable. A class that is neither makes the writers throw
 * UnsupportedOperationException, and the readers throw it once the key is found. The readers
 * reject a missing key and a present but null value with separate IllegalArgumentException
 * messages.
 */
package com.lornelix.core.ui.history_browser.exports.video

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.component.select.ArgumentChecker
import com.lornelix.core.ui.history_browser.exports.ExportDialogArgs
import java.io.Serializable

data class ExportVideoFragmentArgs(
    val exportArgs: ExportDialogArgs,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance, so every call takes the same
        // branch, and a type that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ExportDialogArgs::class.java)) {
            result.putParcelable("exportArgs", this.exportArgs as Parcelable)
        } else {
            if (Serializable::class.java.isAssignableFrom(ExportDialogArgs::class.java)) {
                result.putSerializable("exportArgs", this.exportArgs as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${ExportDialogArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
        return result
    }

    /**
     * Mirrors toBundle with the same branch order and key, so fromSavedStateHandle accepts the
     * handle it produces.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ExportDialogArgs::class.java)) {
            result.set(
                "exportArgs",
                this.exportArgs as Parcelable
            )
        } else {
            if (Serializable::class.java.isAssignableFrom(ExportDialogArgs::class.java)) {
                result.set(
                    "exportArgs",
                    this.exportArgs as Serializable
                )
            } else {
                throw UnsupportedOperationException(
                    "${ExportDialogArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
        return result
    }

    companion object {
        /**
         * The argument has to exist before the type check runs, so a missing key reports
         * IllegalArgumentException even when ExportDialogArgs is unsupported.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExportVideoFragmentArgs {
            if (!ArgumentChecker.hasArgument(bundle, "bundle", ExportVideoFragmentArgs::class.java, "exportArgs")) {
                throw IllegalArgumentException("Required argument \"exportArgs\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(ExportDialogArgs::class.java)
                    && !Serializable::class.java.isAssignableFrom(ExportDialogArgs::class.java)
                ) {
                    throw UnsupportedOperationException("${ExportDialogArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The as cast throws ClassCastException if the stored value has some other
                    // type, so only a null value reaches the check below.
                    val exportArgs = bundle.get("exportArgs") as ExportDialogArgs?
                    if (exportArgs == null) {
                        throw IllegalArgumentException("Argument \"exportArgs\" is marked as non-null but was passed a null value.")
                    } else {
                        return ExportVideoFragmentArgs(exportArgs)
                    }
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExportVideoFragmentArgs {
            // contains separates the two failures: a handle with "exportArgs" set to null passes
            // here and then fails the null check below, while a handle without the key fails here.
            if (!savedStateHandle.contains("exportArgs")) {
                throw IllegalArgumentException("Required argument \"exportArgs\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(ExportDialogArgs::class.java)
                    && !Serializable::class.java.isAssignableFrom(ExportDialogArgs::class.java)
                ) {
                    throw UnsupportedOperationException("${ExportDialogArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    val exportArgs = savedStateHandle.get<ExportDialogArgs>("exportArgs")
                    if (exportArgs == null) {
                        throw IllegalArgumentException("Argument \"exportArgs\" is marked as non-null but was passed a null value")
                    } else {
                        return ExportVideoFragmentArgs(exportArgs)
                    }
                }
            }
        }
    }
}
