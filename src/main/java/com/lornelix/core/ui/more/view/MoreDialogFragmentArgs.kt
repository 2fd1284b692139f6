/*
 * Carries the more dialog's single required argument between navigation and the fragment, reading
 * it from a Bundle or a SavedStateHandle and writing it back to either. Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so a built instance always holds
 * a non-null value. The writers store the value under the same key the readers look up, so
 * toBundle output can be fed to fromBundle, and toSavedStateHandle output to fromSavedStateHandle.
 */
package com.lornelix.core.ui.more.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MoreDialogFragmentArgs(
    val moreArguments: MoreDialogFragmentArguments,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreDialogFragmentArgs {
            // Sets the class loader before reading so a Parcelable stored in the bundle can be
            // rebuilt with this app's classes; the SavedStateHandle path below has no such step.
            bundle.setClassLoader(MoreDialogFragmentArgs::class.java.classLoader)
            val __moreArguments: MoreDialogFragmentArguments?
            if (bundle.containsKey("moreArguments")) {
                // The type check looks only at the declared class, so it gives the same answer on
                // every call, and the else branch runs only if that class is neither Parcelable
                // nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(
                    MoreDialogFragmentArguments::class.java,
                    ) ||
                    Serializable::class.java.isAssignableFrom(
                        MoreDialogFragmentArguments::class.java,
                    )
                ) {
                    // A value of another type under this key makes this cast throw
                    // ClassCastException rather than yield null.
                    __moreArguments = bundle.get("moreArguments") as MoreDialogFragmentArguments?
                } else {
                    throw UnsupportedOperationException(
                        MoreDialogFragmentArguments::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.",
                    )
                }
                // Covers a key that is present but mapped to null, which the containsKey check
                // alone does not rule out.
                if (__moreArguments == null) {
                    throw IllegalArgumentException(
                        "Argument \"moreArguments\" is marked as non-null but" +
                            " was passed a null value.",
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"moreArguments\" is missing and does" +
                        " not have an android:defaultValue",
                )
            }
            return MoreDialogFragmentArgs(__moreArguments)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MoreDialogFragmentArgs {
            val __moreArguments: MoreDialogFragmentArguments?
            if (savedStateHandle.contains("moreArguments")) {
                if (Parcelable::class.java.isAssignableFrom(
                    MoreDialogFragmentArguments::class.java,
                    ) ||
                    Serializable::class.java.isAssignableFrom(
                        MoreDialogFragmentArguments::class.java,
                    )
                ) {
                    __moreArguments =
                        savedStateHandle["moreArguments"]
                } else {
                    throw UnsupportedOperationException(
                        MoreDialogFragmentArguments::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.",
                    )
                }
                if (__moreArguments == null) {
                    throw IllegalArgumentException(
                        "Argument \"moreArguments\" is marked as non-null but" +
                            " was passed a null value",
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"moreArguments\" is missing and does" +
                        " not have an android:defaultValue",
                )
            }
            return MoreDialogFragmentArgs(__moreArguments)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried first, so a type implementing both interfaces is always written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(MoreDialogFragmentArguments::class.java)) {
            __result.putParcelable("moreArguments", this.moreArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(
                MoreDialogFragmentArguments::class.java,
            )
        ) {
            __result.putSerializable(
                "moreArguments",
                this.moreArguments as Serializable,
            )
        } else {
            // Reached only when the declared class implements neither interface, and in that case
            // nothing is put in the bundle.
            throw UnsupportedOperationException(
                MoreDialogFragmentArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an" +
                    " Enum.",
            )
        }
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MoreDialogFragmentArguments::class.java)) {
            // Uses the same key and the same Parcelable-first order as toBundle, so
            // fromSavedStateHandle finds the value where it looks for it.
            __result["moreArguments"] = this.moreArguments as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(
                MoreDialogFragmentArguments::class.java,
            )
        ) {
            __result["moreArguments"] = this.moreArguments as Serializable
        } else {
            throw UnsupportedOperationException(
                MoreDialogFragmentArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an" +
                    " Enum.",
            )
        }
        return __result
    }
}
