/*
 * Lists three appearance modes, each tied to a string resource ID used as its display title.
 */
package com.lornelix.core.model.profile

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import androidx.annotation.StringRes
import com.lornelix.core.R

@Parcelize
enum class AppearanceMode(@StringRes val title: Int) : Parcelable {
    LIGHT(R.string.appearance_mode_light),
    DARK(R.string.appearance_mode_dark),
    SYSTEM(R.string.appearance_mode_system);
}
