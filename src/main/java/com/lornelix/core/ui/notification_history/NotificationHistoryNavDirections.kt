/*
 * Defines the navigation actions from the notification history screen, one to the filter sheet and
 * one to the details screen. Each action pairs an action id from R with an argument Bundle. That
 * Bundle uses the same keys and type checks that the matching Args classes read back. The
 * companion functions are the entry points and return the actions as plain NavDirections.
 */
package com.lornelix.core.ui.notification_history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.model.notification_history.Notification
import com.lornelix.core.model.notification_history.NotificationFilters
import java.io.Serializable

/**
 * The private constructor means the class is only used through its companion and nested types.
 */
public class NotificationHistoryNavDirections private constructor() {
    public companion object {
        public fun actionOpenFilters(filters: NotificationFilters): NavDirections =
                ActionOpenFilters(filters)

        public fun actionOpenDetails(id: String, notification: Notification? = null): NavDirections =
                ActionOpenDetails(id, notification)
    }

    public data class ActionOpenFilters(
        public val filters: NotificationFilters
    ) : NavDirections {
        /**
         * Navigation resolves this action id to the destination, and the destination then reads
         * "filters" through NotificationFilterBottomSheetArgs.
         */
        public override val actionId: Int = R.id.action_open_filters

        /**
         * The getter builds a fresh Bundle on each read, so later reads reflect the current
         * filters value.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NotificationFilters::class.java)) {
                    result.putParcelable("filters", this.filters as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NotificationFilters::class.java)) {
                    result.putSerializable("filters", this.filters as Serializable)
                } else {
                    // The throw happens when arguments is read during navigation, not when the
                    // action is created.
                    throw UnsupportedOperationException(NotificationFilters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public data class ActionOpenDetails(
        public val id: String,
        public val notification: Notification? = null
    ) : NavDirections {
        public override val actionId: Int = R.id.action_open_details

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // When Notification implements neither interface, the key is left out and the
                // details screen sees null.
                if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
                    result.putParcelable("notification", this.notification as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                    result.putSerializable("notification", this.notification as Serializable?)
                }
                // The id is always included, because NotificationDetailsFragmentArgs rejects a
                // missing id.
                result.putString("id", this.id)
                return result
            }
    }
}
