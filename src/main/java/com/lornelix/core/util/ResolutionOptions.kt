/*
 * Holds the fixed resolution keys and maps each one to its localized label.
 */
package com.lornelix.core.util

import android.content.Context
import com.lornelix.core.R

object ResolutionOptions {

    private val RESOLUTIONS = listOf(
        "std",
        "high",
        "1080P",
        "3MP",
        "4MP",
        "5MP",
        "10MP"
    )

    /**
     * cif appears only in the basic list, yet getResolutionLabel still labels it.
     */
    private val BASIC_RESOLUTIONS = listOf("cif", "std")

    /**
     * Each call returns this same list instance.
     */
    fun getResolutions() = RESOLUTIONS
    fun getBasicResolutions() = BASIC_RESOLUTIONS
    /**
     * Matching is case-sensitive; any other key, such as 1080p, is returned unchanged as its own
     * label.
     */
    fun getResolutionLabel(resolution: String, context: Context): String = when (resolution) {
        "std" -> context.getString(R.string.quickview_dialog_resolution_standard_label)
        "high" -> context.getString(R.string.quickview_dialog_resolution_high_label)
        "1080P" -> context.getString(R.string.quickview_dialog_resolution_1080p_label)
        "3MP" -> context.getString(R.string.quickview_dialog_resolution_3mp_label)
        "4MP" -> context.getString(R.string.quickview_dialog_resolution_4mp_label)
        "5MP" -> context.getString(R.string.quickview_dialog_resolution_5mp_label)
        "10MP" -> context.getString(R.string.quickview_dialog_resolution_10mp_label)
        "cif" -> context.getString(R.string.quickview_dialog_resolution_cif_label)
        else -> resolution
    }
}
