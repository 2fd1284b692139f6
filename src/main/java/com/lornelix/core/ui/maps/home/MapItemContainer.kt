/*
 * Holds map items by id, in insertion order by default; re-adding an id replaces the item and
 * keeps its first position.
 */
package com.lornelix.core.ui.maps.home

import java.util.LinkedHashMap

data class MapItemContainer(
    val items: MutableMap<String, MapItem> = LinkedHashMap()
) {

    fun addItems(newItems: List<MapItem>): Unit =
        newItems.forEach { items.put(it.id, it) }

    fun getItem(cameraId: String?): MapItem? = items[cameraId]

    fun getItemList(): List<MapItem> = items.values.toList()
}
