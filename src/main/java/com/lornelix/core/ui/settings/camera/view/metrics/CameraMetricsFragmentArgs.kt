/*
 * Carries the two required string arguments, name and cameraId, for the camera metrics screen and
 * converts them to and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write
 * both values under the keys "name" and "cameraId", and fromBundle and fromSavedStateHandle read
 * those same keys back, so a key renamed in a writer must also be renamed in the matching reader.
 * Both readers reject a missing key or a null value with IllegalArgumentException, so no
 * half-filled instance is ever built.
 */
package com.lornelix.core.ui.settings.camera.view.metrics

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CameraMetricsFragmentArgs(

    val name: String,

    val cameraId: String

) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        result.putString("cameraId", this.cameraId)

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["name"] = this.name
        result["cameraId"] = this.cameraId

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraMetricsFragmentArgs {
            bundle.classLoader = CameraMetricsFragmentArgs::class.java.classLoader
            // A missing key and a key that is present but holds null are reported separately:
            // containsKey catches the first case, and the elvis after getString catches the
            // second.
            if (!bundle.containsKey("name")) {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }

            val name = bundle.getString("name")
                ?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("cameraId")) {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }

            val cameraId = bundle.getString("cameraId")
                ?: throw IllegalArgumentException("Argument \"cameraId\" is marked as non-null but was passed a null value.")

            return CameraMetricsFragmentArgs(name, cameraId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraMetricsFragmentArgs {
            // This mirrors the two-step check in fromBundle; for example, a handle that holds name
            // but no cameraId fails at the cameraId contains check after name has already been
            // read.
            if (!savedStateHandle.contains("name")) {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }

            val name = savedStateHandle.get<String?>("name")
                ?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("cameraId")) {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }

            val cameraId = savedStateHandle.get<String?>("cameraId")
                ?: throw IllegalArgumentException("Argument \"cameraId\" is marked as non-null but was passed a null value")

            return CameraMetricsFragmentArgs(name, cameraId)
        }
    }
}
