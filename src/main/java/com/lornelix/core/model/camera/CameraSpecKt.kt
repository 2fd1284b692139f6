/*
 * Keeps the specs whose model or make contains the query, ignoring case; a null field never
 * matches.
 */
@file:JvmName("CameraSpecKt")

package com.lornelix.core.model.camera

fun List<CameraSpec>.search(query: String): List<CameraSpec> {
    return filter { it.model?.contains(query, ignoreCase = true) == true || it.make?.contains(query, ignoreCase = true) == true }
}
