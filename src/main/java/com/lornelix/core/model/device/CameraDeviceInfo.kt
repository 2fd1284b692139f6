/*
 * Parcelable camera description whose fields are all nullable, so any detail may be absent.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraDeviceInfo(
    val icon: DeviceIcon?,
    val make: String?,
    val model: String?,
    val guid: String?,
    val directToCloud: Boolean?,
) : Parcelable
