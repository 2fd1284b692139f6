package com.lornelix.core.model.camera.video

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Each property maps to one wire key named in its c_2 annotation, such as "1080P" for hd; every
 * key may be absent, so each is nullable. Serializable lets instances pass between Android
 * components.
 */
data class VideoQualitySettings(

        @field:c_2("cif") var cif: VideoConfigResolutionItem?,
        @field:c_2("cif-4x3") var cif4x3: VideoConfigResolutionItem?,
        @field:c_2("std") var std: VideoConfigResolutionItem?,
        @field:c_2("std-4x3") var std4x3: VideoConfigResolutionItem?,
        @field:c_2("high") var high: VideoConfigResolutionItem?,
        @field:c_2("high-4x3") var high4x3: VideoConfigResolutionItem?,
        @field:c_2("1080P") var hd: VideoConfigResolutionItem?,
        @field:c_2("3MP") var threeMp: VideoConfigResolutionItem?,
        @field:c_2("4MP") var fourMp: VideoConfigResolutionItem?,
        @field:c_2("5MP") var fiveMp: VideoConfigResolutionItem?,
        @field:c_2("10MP") var tenMp: VideoConfigResolutionItem?,

        @field:c_2("UHD") var uhd: VideoConfigResolutionItem?) :
        Serializable
