/*
 * Pairs a share account with a mutable zoom level that defaults to 2, made parcelable through
 * Parcelize.
 */
package com.lornelix.core.use_case.first_responder

import android.os.Parcelable
import com.lornelix.core.model.device.camera.CameraFieldValues
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareAccountWithZoom(
    val account: CameraFieldValues.ShareAccount,
    var zoom: Int = 2,
) : Parcelable
