/*
 * Holds the three navigation arguments of the camera I/O screen and converts them to and from a
 * Bundle and a SavedStateHandle under the keys isEditable, type and cameraId. For each container,
 * the writer and reader use the same keys and the same Parcelable-or-Serializable rule for type.
 * As a result, toBundle followed by fromBundle, or toSavedStateHandle followed by
 * fromSavedStateHandle, gives back an equal object. Readers check the arguments in a fixed order
 * and throw IllegalArgumentException on the first one that is missing or null. If the type class
 * is neither Parcelable nor Serializable, writers and readers both throw
 * UnsupportedOperationException.
 */
package com.lornelix.core.ui.settings.camera.view.io

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class CameraIOFragmentArgs(
    val isEditable: Boolean,
    val type: CameraIOType,
    val cameraId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isEditable", this.isEditable)
        // The storage used depends on what CameraIOType implements, checked at run time;
        // Parcelable is tried first, so a class that implements both is stored as Parcelable. An
        // enum passes the Serializable check because java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(CameraIOType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CameraIOType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException("${CameraIOType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("cameraId", this.cameraId)
        return result
    }

    /**
     * Uses the same keys and type rule as toBundle, giving a SavedStateHandle that
     * fromSavedStateHandle can read back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isEditable"] = this.isEditable
        if (Parcelable::class.java.isAssignableFrom(CameraIOType::class.java)) {
            result["type"] = this.type as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(CameraIOType::class.java)) {
            result["type"] = this.type as Serializable
        } else {
            throw UnsupportedOperationException("${CameraIOType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        result["cameraId"] = this.cameraId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraIOFragmentArgs {
            // Lets the Bundle find this app's classes when it unpacks a Parcelable or Serializable
            // type value.
            bundle.classLoader = CameraIOFragmentArgs::class.java.classLoader
            val isEditable: Boolean
            // getBoolean returns false for a missing key, so containsKey is needed to tell a
            // missing argument from a false one.
            if (bundle.containsKey("isEditable")) {
                isEditable = bundle.getBoolean("isEditable")
            } else {
                throw IllegalArgumentException("Required argument \"isEditable\" is missing and does not have an android:defaultValue")
            }

            val type: CameraIOType?
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(CameraIOType::class.java) && !Serializable::class.java.isAssignableFrom(
                        CameraIOType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "${CameraIOType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A stored value that is not a CameraIOType makes this cast throw
                // ClassCastException.
                type = bundle["type"] as CameraIOType?
                if (type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                } else if (bundle.containsKey("cameraId")) {
                    val cameraId = bundle.getString("cameraId")
                    // A cameraId key that is present but holds null is rejected with its own
                    // message, separate from a missing key.
                    if (cameraId == null) {
                        throw IllegalArgumentException("Argument \"cameraId\" is marked as non-null but was passed a null value.")
                    } else {
                        return CameraIOFragmentArgs(isEditable, type, cameraId)
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraIOFragmentArgs {
            val isEditable: Boolean
            val type: CameraIOType?
            if (savedStateHandle.contains("isEditable")) {
                // The handle keeps a boxed Boolean, so a key that is present may still hold null,
                // which is rejected here.
                val storedEditable = savedStateHandle.get<Boolean?>("isEditable") ?: throw IllegalArgumentException(
                    "Argument \"isEditable\" of type boolean does not support null values"
                )
                isEditable = storedEditable
            } else {
                throw IllegalArgumentException("Required argument \"isEditable\" is missing and does not have an android:defaultValue")
            }

            // Follows the same order of checks as fromBundle, so the same missing argument fails
            // at the same step.
            if (!savedStateHandle.contains("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(CameraIOType::class.java) && !Serializable::class.java.isAssignableFrom(
                        CameraIOType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "${CameraIOType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                type = savedStateHandle.get<CameraIOType?>("type")
                if (type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                } else if (savedStateHandle.contains("cameraId")) {
                    // As with isEditable, a cameraId key present with a null value fails here
                    // rather than at the contains check.
                    val cameraId: String? = savedStateHandle["cameraId"]
                    if (cameraId == null) {
                        throw IllegalArgumentException("Argument \"cameraId\" is marked as non-null but was passed a null value")
                    } else {
                        return CameraIOFragmentArgs(isEditable, type, cameraId)
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
                }
            }
        }
    }
}
