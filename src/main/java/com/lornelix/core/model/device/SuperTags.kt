/*
 * Super tags parsed by Gson, with bridge_id mapped to nested string arrays.
 */
package com.lornelix.core.model.device

import com.google.gson.annotations.SerializedName

data class SuperTags(
    var bridge: String? = null,
    var location: String? = null,
    @SerializedName("bridge_id")
    var bridgeId: Array<Array<String>>,
)
