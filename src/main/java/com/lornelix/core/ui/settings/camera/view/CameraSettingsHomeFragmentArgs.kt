/*
 * Wraps one CameraSettingsHomeNavArgs under the key "data" and moves it into and out of a Bundle
 * or a SavedStateHandle. toBundle and toSavedStateHandle write it, and fromBundle and
 * fromSavedStateHandle read it back and rebuild the args. Every path first checks that the type is
 * Parcelable or Serializable and throws UnsupportedOperationException otherwise. The readers throw
 * IllegalArgumentException when the key is absent or maps to null.
 */
package com.lornelix.core.ui.settings.camera.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class CameraSettingsHomeFragmentArgs(
    val data: CameraSettingsHomeNavArgs,
) : NavArgs {
    fun toBundle(): Bundle =
        Bundle().apply {
            // CameraSettingsHomeNavArgs is Parcelable, so this branch is the one taken and
            // putParcelable stores it; the Serializable check only runs if this one fails.
            if (Parcelable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java)) {
                putParcelable("data", data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java)) {
                putSerializable("data", data as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CameraSettingsHomeNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    /**
     * Mirrors toBundle with the same key, so fromSavedStateHandle can read back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            if (Parcelable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java)) {
                set("data", data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java)) {
                set("data", data as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CameraSettingsHomeNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraSettingsHomeFragmentArgs {
            // Sets the class loader before get so the Parcelable stored under "data" can be
            // unparcelled into the app's own type.
            bundle.setClassLoader(CameraSettingsHomeFragmentArgs::class.java.classLoader)
            // A Bundle without the key fails here, before any cast, because there is no default
            // value to fall back on.
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java)
            ) {
                throw UnsupportedOperationException(
                    CameraSettingsHomeNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null passes the containsKey check and is rejected
            // here instead.
            val data = (bundle.get("data") as CameraSettingsHomeNavArgs?)
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")

            return CameraSettingsHomeFragmentArgs(data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraSettingsHomeFragmentArgs {
            // Checks in the same order as fromBundle: key present, supported type, then a non-null
            // value.
            if (!savedStateHandle.contains("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java)
            ) {
                throw UnsupportedOperationException(
                    CameraSettingsHomeNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val data = savedStateHandle.get<CameraSettingsHomeNavArgs?>("data")
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")

            return CameraSettingsHomeFragmentArgs(data)
        }
    }
}
