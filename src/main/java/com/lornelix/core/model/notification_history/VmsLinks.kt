/*
 * Parcelable holder for one nullable image string, so it can travel in a Bundle or Intent.
 */
package com.lornelix.core.model.notification_history

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class VmsLinks(
    val image: String?,
) : Parcelable
