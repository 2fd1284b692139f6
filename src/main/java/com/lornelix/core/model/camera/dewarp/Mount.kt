/*
 * Lists mount positions, each with a display string resource and a lowercase key.
 */
package com.lornelix.core.model.camera.dewarp

import androidx.annotation.StringRes
import com.lornelix.core.R

enum class Mount(@StringRes val stringRes: Int, val key: String) {
    Ceiling(R.string.ceiling, "ceiling"),
    Floor(R.string.floor, "floor"),
    Wall(R.string.wall, "wall");

    companion object {
        /**
         * Returns null for a null or unknown key; matching is case-sensitive, so "Ceiling" finds
         * nothing.
         */
        fun valueOfKey(key: String?) : Mount? {
            return entries.find { it.key == key }
        }
    }
}
