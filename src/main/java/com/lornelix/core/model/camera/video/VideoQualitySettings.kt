package com.lornelix.core.model.camera.video

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each property maps to one wire key named in its SerializedName annotation, such as "1080P" for hd; every
 * key may be absent, so each is nullable. Serializable lets instances pass between Android
 * components.
 */
data class VideoQualitySettings(

        @field:SerializedName("cif") var cif: VideoConfigResolutionItem?,
        @field:SerializedName("cif-4x3") var cif4x3: VideoConfigResolutionItem?,
        @field:SerializedName("std") var std: VideoConfigResolutionItem?,
        @field:SerializedName("std-4x3") var std4x3: VideoConfigResolutionItem?,
        @field:SerializedName("high") var high: VideoConfigResolutionItem?,
        @field:SerializedName("high-4x3") var high4x3: VideoConfigResolutionItem?,
        @field:SerializedName("1080P") var hd: VideoConfigResolutionItem?,
        @field:SerializedName("3MP") var threeMp: VideoConfigResolutionItem?,
        @field:SerializedName("4MP") var fourMp: VideoConfigResolutionItem?,
        @field:SerializedName("5MP") var fiveMp: VideoConfigResolutionItem?,
        @field:SerializedName("10MP") var tenMp: VideoConfigResolutionItem?,

        @field:SerializedName("UHD") var uhd: VideoConfigResolutionItem?) :
        Serializable
