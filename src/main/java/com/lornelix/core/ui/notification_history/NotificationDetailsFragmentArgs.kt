/*
 * Carries the arguments of the notification details screen: a required id string and an optional
 * Notification. toBundle and toSavedStateHandle write the values under the keys "id" and
 * "notification". The companion's fromBundle and fromSavedStateHandle read them back from those
 * same keys, so both sides must keep the key names in step. At runtime, whether Notification
 * implements Parcelable or Serializable decides how it is stored.
 */
package com.lornelix.core.ui.notification_history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.notification_history.Notification
import java.io.Serializable

public data class NotificationDetailsFragmentArgs(
    public val id: String,
    public val notification: Notification? = null
) : NavArgs {
    /**
     * If Notification implements neither interface, no "notification" entry is written at all, and
     * fromBundle then leaves the field null. A null notification is written as a present key with
     * a null value.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is always
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
            result.putParcelable("notification", this.notification as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
            result.putSerializable("notification", this.notification as Serializable?)
        }
        // The id is written on every path, because both readers throw when it is absent.
        result.putString("id", this.id)
        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle can rebuild an equal instance.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
            result.set("notification", this.notification as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
            result.set("notification", this.notification as Serializable?)
        }
        result.set("id", this.id)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): NotificationDetailsFragmentArgs {
            // Setting the class loader lets the bundle unparcel app classes such as Notification,
            // not only framework types.
            bundle.setClassLoader(NotificationDetailsFragmentArgs::class.java.classLoader)
            var _notification: Notification? = null
            // A missing key keeps the null default instead of failing, because notification is
            // optional.
            if (bundle.containsKey("notification")) {
                if (Parcelable::class.java.isAssignableFrom(Notification::class.java) ||
                        Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                    // bundle.get returns an untyped value, so a stored value of another type fails
                    // here with a ClassCastException.
                    _notification = bundle.get("notification") as Notification?
                } else {
                    throw UnsupportedOperationException(Notification::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // A missing id throws here. A present but null id throws on the next check instead.
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val _id : String
            _id = bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            return NotificationDetailsFragmentArgs(_id, _notification)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NotificationDetailsFragmentArgs {
            var _notification: Notification? = null
            // Uses the same optional handling as fromBundle, but no class loader step is needed
            // here.
            if (savedStateHandle.contains("notification")) {
                if (Parcelable::class.java.isAssignableFrom(Notification::class.java) ||
                        Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                    _notification = savedStateHandle.get<Notification?>("notification")
                } else {
                    throw UnsupportedOperationException(Notification::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            if (!savedStateHandle.contains("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val _id : String?
            _id = savedStateHandle.get<String?>("id")
            // Rejects an "id" key that exists but holds null, as in a handle built with set("id",
            // null).
            if (_id == null) {
                throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
            }
            return NotificationDetailsFragmentArgs(_id, _notification)
        }
    }
}
