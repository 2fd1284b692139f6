/*
 * Parcelable value holding a camera's icon plus nullable make, model and guid.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiCameraDeviceInfo(
    val icon: DeviceIcon,
    val make: String?,
    val model: String?,
    val guid: String?,
) : Parcelable
