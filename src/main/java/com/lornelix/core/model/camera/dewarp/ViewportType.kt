/*
 * Lists viewport layouts, each with a display string resource and an integer key.
 */
package com.lornelix.core.model.camera.dewarp

import androidx.annotation.StringRes
import com.lornelix.core.R

enum class ViewportType(@StringRes val stringRes: Int, val key: Int){
    SINGLE(R.string.single, 1),
    DOUBLE_PANORAMA(R.string.double_panorama, 2),
    QUAD(R.string.quad, 4);

    companion object {
        /**
         * Returns null for a null or unlisted integer such as 3; since the keys are unique, at
         * most one entry matches.
         */
        fun valueOfKey(integer: Int?) : ViewportType? {
            return entries.find { it.key == integer }
        }
    }
}
