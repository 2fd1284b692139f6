/*
 * Parcelable group of segments kept together with one separator string.
 */
package com.lornelix.core.ui.files.downloads.list.use_case

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Subtitle(
    val segments: List<Segment>,
    val separator: String
) : Parcelable
