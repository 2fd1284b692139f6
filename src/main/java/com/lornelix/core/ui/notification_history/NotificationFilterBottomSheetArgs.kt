/*
 * Carries the single required NotificationFilters argument for the filter bottom sheet. It uses
 * the same write-then-read pattern under the key "filters". Unlike the details arguments, every
 * path here insists on a usable non-null value. Writing fails when NotificationFilters implements
 * neither Parcelable nor Serializable. Reading fails when the key is missing or its value is null.
 */
package com.lornelix.core.ui.notification_history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.notification_history.NotificationFilters
import java.io.Serializable

public data class NotificationFilterBottomSheetArgs(
    public val filters: NotificationFilters
) : NavArgs {
    /**
     * Builds a new Bundle on each call. It throws UnsupportedOperationException rather than
     * silently dropping filters.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins over Serializable when the type implements both.
        if (Parcelable::class.java.isAssignableFrom(NotificationFilters::class.java)) {
            result.putParcelable("filters", this.filters as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NotificationFilters::class.java)) {
            result.putSerializable("filters", this.filters as Serializable)
        } else {
            throw UnsupportedOperationException(NotificationFilters::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same type checks and exception as toBundle, so the two forms stay interchangeable.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(NotificationFilters::class.java)) {
            result.set("filters", this.filters as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NotificationFilters::class.java)) {
            result.set("filters", this.filters as Serializable)
        } else {
            throw UnsupportedOperationException(NotificationFilters::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): NotificationFilterBottomSheetArgs {
            // Needed so that a parcelled NotificationFilters can be recreated with the app's
            // classes.
            bundle.setClassLoader(NotificationFilterBottomSheetArgs::class.java.classLoader)
            // Declared without a value and assigned in exactly one branch. The other branches all
            // throw, so the value is always set before the return.
            val _filters : NotificationFilters?
            if (bundle.containsKey("filters")) {
                if (Parcelable::class.java.isAssignableFrom(NotificationFilters::class.java) ||
                        Serializable::class.java.isAssignableFrom(NotificationFilters::class.java)) {
                    // A value of another type under "filters" surfaces as a ClassCastException,
                    // not as an IllegalArgumentException.
                    _filters = bundle.get("filters") as NotificationFilters?
                } else {
                    throw UnsupportedOperationException(NotificationFilters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null counts as invalid, because filters is
                // non-nullable.
                if (_filters == null) {
                    throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key is treated as an error, since no default exists for filters.
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            return NotificationFilterBottomSheetArgs(_filters)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NotificationFilterBottomSheetArgs {
            // Follows the same rules as fromBundle: the key must be present and its value
            // non-null. No class loader setup is done.
            val _filters : NotificationFilters?
            if (savedStateHandle.contains("filters")) {
                if (Parcelable::class.java.isAssignableFrom(NotificationFilters::class.java) ||
                        Serializable::class.java.isAssignableFrom(NotificationFilters::class.java)) {
                    _filters = savedStateHandle.get<NotificationFilters?>("filters")
                } else {
                    throw UnsupportedOperationException(NotificationFilters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (_filters == null) {
                    throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            return NotificationFilterBottomSheetArgs(_filters)
        }
    }
}
