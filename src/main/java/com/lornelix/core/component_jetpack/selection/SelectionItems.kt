/*
 * Filterable selection entries: the base type accepts every query, while an entry keeps its
 * selected flag and optional key and filters by its value.
 */
package com.lornelix.core.component_jetpack.selection

class SelectionItems {

    sealed class BaseFilter {
        open fun matches(value: String): Boolean = true
    }

    data class Entry(
        val value: String,
        val selected: Boolean,
        val key: Any? = null,
    ) : BaseFilter() {
        // Case-insensitive substring match
        override fun matches(value: String): Boolean {
            return this.value.lowercase().contains(value.lowercase())
        }
    }
}
