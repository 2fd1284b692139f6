/*
 * Carries the three navigation arguments for the camera password screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "cameraId", "username" and "password". The
 * to-methods write each field under its key. The from-methods read the same keys back and throw
 * IllegalArgumentException when a key is absent or a non-null field holds null. A round trip
 * through either container therefore yields an equal instance.
 */
package com.lornelix.core.ui.settings.camera.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * password is nullable, but its key is still required: a container that maps "password" to null
 * gives null, while a container without that key is rejected.
 */
data class CameraPasswordFragmentArgs(
    val cameraId: String,
    val username: String,
    val password: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cameraId", this.cameraId)
        result.putString("username", this.username)
        // putString accepts null, so a null password is stored as a present key with a null value,
        // which fromBundle later accepts.
        result.putString("password", this.password)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("cameraId", this.cameraId)
        result.set("username", this.username)
        result.set("password", this.password)
        return result
    }

    companion object {
        /**
         * @suppress
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraPasswordFragmentArgs {
            // Sets the class loader before any read so that stored values are restored with this
            // app's classes.
            bundle.classLoader = CameraPasswordFragmentArgs::class.java.classLoader
            val _cameraId : String
            if (bundle.containsKey("cameraId")) {
                // A key that is present but holds null fails here, so cameraId is never null once
                // construction succeeds.
                _cameraId = bundle.getString("cameraId") ?: throw IllegalArgumentException("Argument \"cameraId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }
            val _username : String
            if (bundle.containsKey("username")) {
                _username = bundle.getString("username") ?: throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
            }
            val _password : String?
            if (bundle.containsKey("password")) {
                // There is no null check here, because password only needs its key to be present.
                _password = bundle.getString("password")
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            return CameraPasswordFragmentArgs(_cameraId, _username, _password)
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraPasswordFragmentArgs {
            val _cameraId : String?
            if (savedStateHandle.contains("cameraId")) {
                // Reads whatever was stored under the key as a nullable String, and the check
                // below rejects null.
                _cameraId = savedStateHandle["cameraId"]
                if (_cameraId == null) {
                    throw IllegalArgumentException("Argument \"cameraId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }
            val _username : String?
            if (savedStateHandle.contains("username")) {
                _username = savedStateHandle["username"]
                if (_username == null) {
                    throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
            }
            val _password : String?
            if (savedStateHandle.contains("password")) {
                // Follows the same rule as the Bundle path: the key must be present, and a null
                // value is allowed.
                _password = savedStateHandle["password"]
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            return CameraPasswordFragmentArgs(_cameraId, _username, _password)
        }
    }
}
