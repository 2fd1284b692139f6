/*
 * Holds a parcelable layout of settings and panes, with effective permissions left null unless
 * they are supplied, plus a factory for an empty custom layout.
 */
package com.lornelix.core.model.layout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LayoutV3(
    val id: String,
    val name: String,
    val accountId: String,
    val settings: LayoutSettingsV3,
    val panes: List<LayoutPaneV3>,
    val effectivePermissions: LayoutEffectivePermissions? = null
) : Parcelable {

    enum class Include(val value: String) {
        EFFECTIVE_PERMISSIONS("effectivePermissions"),
    }

    companion object {
        const val ALL_CAMERAS_LAYOUT_ID = "all_cameras_layout_id"

        /**
         * Builds a blank layout with an empty accountId, default settings and no panes; the id is
         * an empty string unless one is passed.
         */
        fun createCustomLayout(name: String, id: String = "") = LayoutV3(
            id = id,
            name = name,
            accountId = "",
            settings = LayoutSettingsV3(),
            panes = emptyList()
        )
    }
}
