/*
 * One filter entry with optional display text, attributes and type, all defaulting to null.
 */
package com.lornelix.core.model.video_search.request

import com.lornelix.core.model.video_search.request.attributes.Attributes

data class FiltersItem(
    val display: String? = null,

    val attributes: Attributes? = null,

    val type: String? = null,
)
