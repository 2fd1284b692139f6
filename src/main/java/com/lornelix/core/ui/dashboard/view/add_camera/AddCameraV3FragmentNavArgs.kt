/*
 * Parcelable holder, generated by @Parcelize, that carries one AvailableDevice as a navigation
 * argument.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import android.os.Parcelable
import com.lornelix.core.model.device.AvailableDevice
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddCameraV3FragmentNavArgs(
    val device: AvailableDevice
) : Parcelable
