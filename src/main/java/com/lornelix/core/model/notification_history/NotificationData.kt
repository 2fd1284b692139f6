/*
 * Wraps a notification's optional links, read from the JSON key vms.links.
 */
package com.lornelix.core.model.notification_history

import android.os.Parcelable
import serialization.JsonFieldNameAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationData(
    @JsonFieldNameAnnotation("vms.links")
    val links: VmsLinks?,
) : Parcelable
