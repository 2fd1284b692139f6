/*
 * Holds a release note's title, content and two Long timestamps, each field tied to its JSON key
 * by annotation.
 */
package com.lornelix.core.model.notes

import serialization.JsonFieldNameAnnotation

data class ReleseNotes(
    @JsonFieldNameAnnotation("updatedAt")
    val updatedAt: Long,
    @JsonFieldNameAnnotation("endDate")
    val endDate: Long,
    @JsonFieldNameAnnotation("title")
    val title: String,
    @JsonFieldNameAnnotation("content")
    val content: String,
)
