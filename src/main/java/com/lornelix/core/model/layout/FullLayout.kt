/*
 * Holds a layout as Gson reads and writes it, and converts between numeric aspect ratios and the
 * 16:9 and 4:3 labels. getAspectRatio turns a numeric string into a label, and getFloatAspectRatio
 * turns a label back into a float.
 */
package com.lornelix.core.model.layout

import com.google.gson.annotations.SerializedName

data class FullLayout(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String,
    @SerializedName("permissions")
    var permissions: String? = null,
    @SerializedName("configuration")
    var configuration: LayoutConfiguration?,
    @SerializedName("json")
    var json: String? = null,
    @SerializedName("types")
    var types: Array<String>?
) {

    companion object {
        const val ASPECT_RATIO_16_9 = "16:9"
        const val ASPECT_RATIO_4_3 = "4:3"

        fun getAspectRatio(aspectRatio: String?): String {
            var aspectRatioValue = ""
            aspectRatio?.let { value ->
                when (value.toDouble()) {
                    in 0.562..0.563 -> {
                        aspectRatioValue = ASPECT_RATIO_16_9
                    }
                    in 0.74..0.76 -> {
                        aspectRatioValue = ASPECT_RATIO_4_3
                    }
                    else -> {
                        // No known aspect ratio matched, the result stays ""
                    }
                }
            } ?: run {
                // ASPECT_RATIO_16_9, set by default, fall back
                aspectRatioValue = ASPECT_RATIO_16_9
            }

            return aspectRatioValue
        }

        fun getFloatAspectRatio(aspectRatio: String): Float {
            // Any other label, including the empty string from getAspectRatio, maps to 0.75f.
            return when (aspectRatio) {
                ASPECT_RATIO_16_9 -> 0.5625f
                ASPECT_RATIO_4_3 -> 0.75f
                else -> 0.75f
            }
        }
    }
}
