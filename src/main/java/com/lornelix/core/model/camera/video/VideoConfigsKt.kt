/*
 * Extension lookups that turn string keys into config entries: getQuality picks a quality tier and
 * getResolution picks a resolution item, and each returns null for null or unmatched input.
 */
@file:JvmName("VideoConfigsKt")

package com.lornelix.core.model.camera.video

/**
 * Matching is exact and case-sensitive, and it uses the same strings as the field keys in
 * VideoConfigQualities.
 */
fun VideoConfigQualities.getQuality(quality: String?): VideoConfigQualityItem? {
    return when(quality) {
        "high" -> high
        "med" -> med
        "max-fps" -> maxFps
        "low" -> low
        else -> null
    }
}

/**
 * Both "high-4x3" and "high04x3" map to high4x3. For example, "4MP 2560x1440" yields fourMp, while
 * "" or null yields null.
 */
fun VideoQualitySettings.getResolution(resolution: String?): VideoConfigResolutionItem? {
    // only the first space-separated token names the resolution
    return when(resolution?.split(" ")?.get(0)) {
        "std" -> std
        "high" -> high
        "4MP" -> fourMp
        "5MP" -> fiveMp
        "std-4x3" -> std4x3
        "high-4x3", "high04x3" -> high4x3
        "cif" -> cif
        "cif-4x3" -> cif4x3
        "10MP" -> tenMp
        "UHD" -> uhd
        "3MP" -> threeMp
        "1080P" -> hd
        else -> null
    }
}
