/*
 * Converts the download details screen's one navigation argument between a DownloadDetailsArgs
 * value and the Bundle or SavedStateHandle forms that navigation uses. toBundle and
 * toSavedStateHandle write it under the key "detailsArgs", and fromBundle and fromSavedStateHandle
 * read that same key back, so the key must match in all four methods. Each method tries Parcelable
 * before Serializable and throws if DownloadDetailsArgs implements neither.
 */
package com.lornelix.core.ui.files.downloads.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.component.select.ArgumentChecker
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class DownloadDetailsFragmentArgs(
    val detailsArgs: DownloadDetailsArgs,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not on the instance, so every call takes the same
        // branch, and Parcelable wins when the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(DownloadDetailsArgs::class.java)) {
            result.putParcelable("detailsArgs", this.detailsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DownloadDetailsArgs::class.java)) {
            result.putSerializable("detailsArgs", this.detailsArgs as Serializable)
        } else {
            // Reached only when DownloadDetailsArgs implements neither interface, so the problem
            // shows up on the first write rather than at compile time.
            throw UnsupportedOperationException(
                DownloadDetailsArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DownloadDetailsArgs::class.java)) {
            // The indexed set stores the value under the same key that fromSavedStateHandle checks
            // with contains and then reads.
            result["detailsArgs"] = this.detailsArgs as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(DownloadDetailsArgs::class.java)) {
            result["detailsArgs"] = this.detailsArgs as Serializable
        } else {
            throw UnsupportedOperationException(
                DownloadDetailsArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadDetailsFragmentArgs {
            // A failed check is reported as a missing argument, while a key that is present but
            // holds null passes this check and fails at the null check below.
            if (!ArgumentChecker.hasArgument(
                    bundle,
                    "bundle",
                    DownloadDetailsFragmentArgs::class.java,
                    "detailsArgs"
                )
            ) {
                throw IllegalArgumentException("Required argument \"detailsArgs\" is missing and does not have an android:defaultValue")
            } else {
                // This is the same type guard as in toBundle, so reading fails the same way as
                // writing when the type is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(DownloadDetailsArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        DownloadDetailsArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        (DownloadDetailsArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                } else {
                    // Bundle.get returns the raw stored object. The nullable cast lets a stored
                    // null reach the elvis throw, while an object of another type fails the cast
                    // with a ClassCastException.
                    val detailsArgs =
                        bundle.get("detailsArgs") as DownloadDetailsArgs?
                            ?: throw IllegalArgumentException("Argument \"detailsArgs\" is marked as non-null but was passed a null value.")
                    return DownloadDetailsFragmentArgs(detailsArgs)
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DownloadDetailsFragmentArgs {
            // Unlike fromBundle, presence is checked directly on the handle with contains.
            if (!savedStateHandle.contains("detailsArgs")) {
                throw IllegalArgumentException("Required argument \"detailsArgs\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(DownloadDetailsArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        DownloadDetailsArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        (DownloadDetailsArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                } else {
                    // A key that is present with a null value ends here with the non-null error.
                    val detailsArgs = savedStateHandle.get<DownloadDetailsArgs>("detailsArgs")
                        ?: throw IllegalArgumentException("Argument \"detailsArgs\" is marked as non-null but was passed a null value")
                    return DownloadDetailsFragmentArgs(detailsArgs)
                }
            }
        }
    }
}
