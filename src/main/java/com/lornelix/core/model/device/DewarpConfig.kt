/*
 * Holds dewarp settings: the raw mount string read from the JSON key "mount" and a list of
 * viewport composites.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import com.lornelix.player_sdk.model.CustomViewports
import com.lornelix.player_sdk.model.DataViewport
import com.lornelix.player_sdk.model.Mount
import serialization.JsonFieldNameAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
data class DewarpConfig(
    @JsonFieldNameAnnotation("mount")
    private val _mount: String,
    val composites: List<DataViewport> = emptyList(),
) : Parcelable {

    /**
     * Recomputed from the stored string through Mount.valueOfOrDefault on every access.
     */
    val mount: Mount
        get() = Mount.valueOfOrDefault(_mount)

    /**
     * Lists the configured composites first, then every entry from CustomViewports.getAll(),
     * building a new list on each read.
     */
    val compositesWithDefaults: List<DataViewport>
        get() = composites + CustomViewports.getAll()
}
