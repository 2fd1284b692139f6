/*
 * One object within a hit; Gson maps the JSON key "class" onto category because class is a Kotlin
 * keyword.
 */
package com.lornelix.core.model.video_search.response

import com.google.gson.annotations.SerializedName

data class ObjectItem(
    val boundingBox: List<Double>? = null,
    val details: String? = null,
    val id: String? = null,

    @SerializedName("class")
    val category: String? = null
)
