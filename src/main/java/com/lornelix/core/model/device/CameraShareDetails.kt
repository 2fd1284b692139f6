/*
 * Nullable account id and name of a camera's share, made Parcelable by @Parcelize.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraShareDetails(
    val accountId: String?,
    val accountName: String?
) : Parcelable
