/*
 * Holds the values on offer for each LPR event field, plus the cameras, and resolves a camera id
 * to its name.
 */
package com.lornelix.core.model.vsp

data class LprEventFieldValues (
    val cameras: List<LprEventFieldValuesResponse.Actor>? = null,

    val color: List<LprEventFieldValuesResponse.Value>? = null,
    val plateRegion: List<LprEventFieldValuesResponse.Value>? = null,
    val make: List<LprEventFieldValuesResponse.Value>? = null,
    val direction: List<LprEventFieldValuesResponse.Value>? = null,
    val accessType: List<LprEventFieldValuesResponse.Value>? = null,
    val bodyType: List<LprEventFieldValuesResponse.Value>? = null,
    val model: List<LprEventFieldValuesResponse.Value>? = null,
) {
    /**
     * Returns null when id is null, when cameras is null or when no camera matches; if several
     * cameras share the id, the first one wins.
     */
    fun getCameraName(id: String?): String? {
        id ?: return null
        return cameras?.firstOrNull { it.id == id }?.name
    }
}
