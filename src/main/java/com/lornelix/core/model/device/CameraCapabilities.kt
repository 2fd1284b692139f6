/*
 * Parcelable bundle of optional camera capability groups, each null unless supplied.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import serialization.JsonFieldName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraCapabilities(
    val ptz: PtzCapabilities? = null,
    val audio: AudioCapabilities? = null,
    val io: IOCapabilities? = null,
    @JsonFieldName("varifocal") val mechanicalZoom: Boolean? = null,
) : Parcelable
