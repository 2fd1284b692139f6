/*
 * Carries the two string arguments, a device id and a timestamp, that open the long-press
 * thumbnail preview dialog, and converts them to and from a Bundle or a SavedStateHandle under the
 * keys "deviceId" and "timestamp". The two to-methods write both values. The two from-methods read
 * them back and throw IllegalArgumentException when a key is absent or holds null, so writing with
 * toBundle and reading with fromBundle gives back an equal instance.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both fields are non-null Strings, which is why the factory methods below refuse a null value
 * even when its key is present.
 */
data class LongPressThumbnailPreviewDialogFragmentArgs(
    val deviceId: String,
    val timestamp: String,
) : NavArgs
{
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // The keys written here must match the ones fromBundle reads; a mismatch would make
        // fromBundle throw as if the argument were missing.
        val result = Bundle()
        result.putString("deviceId", this.deviceId)
        result.putString("timestamp", this.timestamp)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Stores the values under the same keys as toBundle, so fromSavedStateHandle can read this
        // handle back.
        val result = SavedStateHandle()
        result.set("deviceId", this.deviceId)
        result.set("timestamp", this.timestamp)
        return result
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun fromBundle(bundle: Bundle): LongPressThumbnailPreviewDialogFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader =
                LongPressThumbnailPreviewDialogFragmentArgs::class.java.classLoader
            val __deviceIdValue : String?
            if (bundle.containsKey("deviceId")) {
                __deviceIdValue = bundle.getString("deviceId")
                if (__deviceIdValue == null) {
                    throw IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue")
            }
            val __timestampValue : String?
            if (bundle.containsKey("timestamp")) {
                __timestampValue = bundle.getString("timestamp")
                if (__timestampValue == null) {
                    throw IllegalArgumentException("Argument \"timestamp\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timestamp\" is missing and does not have an android:defaultValue")
            }
            return LongPressThumbnailPreviewDialogFragmentArgs(__deviceIdValue, __timestampValue)
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LongPressThumbnailPreviewDialogFragmentArgs {
            // Follows the same two checks as fromBundle, but reads through the handle's indexed
            // get instead of getString.
            val __deviceIdValue : String?
            if (savedStateHandle.contains("deviceId")) {
                __deviceIdValue = savedStateHandle["deviceId"]
                if (__deviceIdValue == null) {
                    throw IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue")
            }
            val __timestampValue : String?
            if (savedStateHandle.contains("timestamp")) {
                __timestampValue = savedStateHandle["timestamp"]
                if (__timestampValue == null) {
                    throw IllegalArgumentException("Argument \"timestamp\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timestamp\" is missing and does not have an android:defaultValue")
            }
            return LongPressThumbnailPreviewDialogFragmentArgs(__deviceIdValue, __timestampValue)
        }
    }
}
