/*
 * Parcelable bundle of an optional layout name, panes and settings, with every field defaulting to
 * null.
 */
package com.lornelix.core.model.layout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LayoutUpdate(
    val name: String? = null,
    val panes: List<LayoutPaneV3>? = null,
    val settings: LayoutSettingsV3? = null
) : Parcelable
