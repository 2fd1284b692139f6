/*
 * Parcelable piece of text with an optional text value and a required color Int.
 */
package com.lornelix.core.ui.files.downloads.list.use_case

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Segment(
    val text: String? = null,
    val color: Int
) : Parcelable
