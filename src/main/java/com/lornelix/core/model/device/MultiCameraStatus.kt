/*
 * Parcelable wrapper carrying one CameraConnectionStatus, with data-class value equality.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiCameraStatus(val connectionStatus: CameraConnectionStatus) : Parcelable
