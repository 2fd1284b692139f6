/*
 * Parcelable argument holding a title string resource and the header/value pairs to list.
 */
package com.lornelix.core.ui.settings.information

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class InformationArgs(
    @StringRes
    val title: Int = 2132083264,
    val data: List<Pair<String, String?>>
) : Parcelable
