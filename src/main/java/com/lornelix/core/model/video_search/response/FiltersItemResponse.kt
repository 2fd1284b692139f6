/*
 * One filter item: display text, type, and attributes kept as raw Gson JSON.
 */
package com.lornelix.core.model.video_search.response

import com.google.gson.JsonObject

data class FiltersItemResponse(
    val display: String? = null,
    val attributes: JsonObject? = null,
    val type: String? = null
)
