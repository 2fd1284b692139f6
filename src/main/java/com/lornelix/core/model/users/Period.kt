/*
 * Nullable start and end strings, both null by default, retained under shrinking by @Keep.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import androidx.annotation.Keep

@Keep
@Parcelize
data class Period(
    val start: String? = null,
    val end: String? = null,
) : Parcelable
