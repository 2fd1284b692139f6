/*
 * Three nullable preview flags, each null by default, so an unset flag differs from false.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewSettings(
    val showMotionBoxes: Boolean? = null,
    val showAnalytics: Boolean? = null,
    val showPluginExtensions: Boolean? = null,
) : Parcelable
