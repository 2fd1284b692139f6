/*
 * Carries the four arguments of the viewport edit screen and converts them to and from a Bundle or
 * a SavedStateHandle under the keys cameraId, orientation, value and viewports. toBundle and
 * toSavedStateHandle write those keys, and fromBundle and fromSavedStateHandle read the same keys
 * back, so a renamed key must change in both directions. Every key is required on read. Only value
 * may hold null; a missing key, or a null under any other key, throws IllegalArgumentException.
 * value is stored as Parcelable when DataViewport implements it, else as Serializable, and
 * otherwise conversion throws UnsupportedOperationException.
 */
package com.lornelix.core.ui.settings.camera.view.viewports

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.player_sdk.model.DataViewport
import java.io.Serializable

/**
 * cameraId and orientation are plain strings, value is the viewport to edit and may be null, and
 * viewports is the full list sent along with it.
 */
data class CameraViewportEditFragmentArgs(
    val cameraId: String,
    val orientation: String,
    val value: DataViewport?,
    val viewports: Array<DataViewport>,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cameraId", this.cameraId)
        result.putString("orientation", this.orientation)
        // Parcelable is tested first, so a DataViewport implementing both interfaces is stored as
        // Parcelable; the test inspects the class, not the instance, so it decides the branch even
        // when value is null.
        if (Parcelable::class.java.isAssignableFrom(DataViewport::class.java)) {
            result.putParcelable("value", this.value as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DataViewport::class.java)) {
            result.putSerializable("value", this.value as Serializable?)
        } else {
            throw UnsupportedOperationException(DataViewport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Stored as a parcelable array, which fromBundle casts element by element back to
        // DataViewport.
        result.putParcelableArray("viewports", this.viewports)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["cameraId"] = this.cameraId
        result["orientation"] = this.orientation
        if (Parcelable::class.java.isAssignableFrom(DataViewport::class.java)) {
            // Same key and the same Parcelable-before-Serializable order as toBundle, so
            // fromSavedStateHandle finds it under "value".
            result["value"] = this.value as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(DataViewport::class.java)) {
            result["value"] = this.value as Serializable?
        } else {
            throw UnsupportedOperationException(DataViewport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result["viewports"] = this.viewports
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraViewportEditFragmentArgs {
            // Set before any read so that DataViewport objects inside the bundle are unparceled
            // with this class's class loader.
            bundle.setClassLoader(CameraViewportEditFragmentArgs::class.java.classLoader)
            val cameraId: String?
            if (bundle.containsKey("cameraId")) {
                cameraId = bundle.getString("cameraId")
                if (cameraId == null) {
                    throw IllegalArgumentException("Argument \"cameraId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }

            val orientation: String?
            if (bundle.containsKey("orientation")) {
                orientation = bundle.getString("orientation")
                if (orientation == null) {
                    throw IllegalArgumentException("Argument \"orientation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orientation\" is missing and does not have an android:defaultValue")
            }

            // Unlike the other arguments, value may be null, but its key must still be present: a
            // bundle mapping "value" to null yields an instance whose value is null.
            if (!bundle.containsKey("value")) {
                throw IllegalArgumentException("Required argument \"value\" is missing and does not have an android:defaultValue")
            } else {
                val value: DataViewport?
                if (Parcelable::class.java.isAssignableFrom(DataViewport::class.java) || Serializable::class.java.isAssignableFrom(
                        DataViewport::class.java,
                    )
                ) {
                    // The stored object is cast straight to DataViewport, so an object of another
                    // type throws ClassCastException here.
                    value = bundle["value"] as DataViewport?
                } else {
                    throw UnsupportedOperationException(DataViewport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                val viewports: Array<DataViewport>
                if (bundle.containsKey("viewports")) {
                    val parcelables = bundle.getParcelableArray("viewports")
                    if (parcelables != null) {
                        // Each element is cast into a new array; an empty stored array gives an
                        // empty viewports array rather than an error.
                        viewports = parcelables.map { it as DataViewport }.toTypedArray()
                    } else {
                        throw IllegalArgumentException("Argument \"viewports\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"viewports\" is missing and does not have an android:defaultValue")
                }

                return CameraViewportEditFragmentArgs(cameraId, orientation, value, viewports)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraViewportEditFragmentArgs {
            val cameraId: String
            if (savedStateHandle.contains("cameraId")) {
                // get returns null both for a key mapped to null and for a value of another type
                // cast to String, and the elvis throw turns null into the non-null error.
                cameraId = savedStateHandle.get<String>("cameraId")
                    ?: throw IllegalArgumentException("Argument \"cameraId\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }

            val orientation: String
            if (savedStateHandle.contains("orientation")) {
                orientation = savedStateHandle.get<String>("orientation")
                    ?: throw IllegalArgumentException("Argument \"orientation\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"orientation\" is missing and does not have an android:defaultValue")
            }

            // Same rule as fromBundle: the key is required even though a null value is accepted.
            if (!savedStateHandle.contains("value")) {
                throw IllegalArgumentException("Required argument \"value\" is missing and does not have an android:defaultValue")
            } else {
                val value: DataViewport?
                if (Parcelable::class.java.isAssignableFrom(DataViewport::class.java) || Serializable::class.java.isAssignableFrom(
                        DataViewport::class.java,
                    )
                ) {
                    value = savedStateHandle.get<Parcelable>("value") as DataViewport?
                } else {
                    throw UnsupportedOperationException(DataViewport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                val viewports: Array<DataViewport> = if (savedStateHandle.contains("viewports")) {
                    // Read back as Array<Parcelable> and re-cast element by element into a new
                    // DataViewport array, mirroring how toSavedStateHandle stored it.
                    val parcelables = savedStateHandle.get<Array<Parcelable>>("viewports")
                        ?: throw IllegalArgumentException("Argument \"viewports\" is marked as non-null but was passed a null value")
                    parcelables.map { it as DataViewport }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Required argument \"viewports\" is missing and does not have an android:defaultValue")
                }

                return CameraViewportEditFragmentArgs(cameraId, orientation, value, viewports)
            }
        }
    }
}
