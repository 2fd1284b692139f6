/*
 * Converts a resolution code into a localized label through string resources, and returns unknown
 * codes unchanged.
 */
package com.lornelix.core.util

import android.content.Context
import com.lornelix.core.R

object ResolutionProvider {

    fun getDisplayResolution(resolution: String,context:Context): String {
        // Matching is exact and case-sensitive: "5MP" yields the text of R.string.r5MP, while
        // "5mp" or "720P" comes back as given.
        return when (resolution) {
            "cif" -> {
                context.getString(R.string.rCif)
            }
            "std" -> {
                context.getString(R.string.rStd)
            }
            "high" -> {
                context.getString(R.string.rHigh)
            }
            "5MP" -> {
                context.getString(R.string.r5MP)
            }
            "4MP" -> {
                context.getString(R.string.r4MP)
            }
            "3MP" -> {
                context.getString(R.string.r3MP)
            }
            "1080P" -> {
                context.getString(R.string.r1080P)
            }
            "10MP" -> {
                context.getString(R.string.r10MP)
            }
            else -> {
                resolution
            }
        }
    }
}
