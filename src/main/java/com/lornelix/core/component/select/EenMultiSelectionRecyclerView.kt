package com.lornelix.core.component.select

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize

/**
 * A list of selectable entries, alone or in groups (a group may offer "select all").
 */
class EenMultiSelectionRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /** A row: an entry or a group of entries; [id] is what callers find it by. */
    sealed class Item : Parcelable {
        abstract val name: String
        abstract val isSelected: Boolean
        abstract val id: String?
    }

    @Parcelize
    data class Entry(override val name: String, val selected: Boolean, val reference: String? = null) : Item() {
        override val isSelected get() = selected
        override val id get() = reference
    }

    @Parcelize
    data class Group(override val name: String, val selected: Boolean, val entries: List<Entry>, val reference: String? = null) : Item() {
        override val isSelected get() = selected
        override val id get() = reference ?: name
    }

    @Parcelize
    data class GroupWithSelectAll(override val name: String, val selected: Boolean, val entries: List<Entry>, val reference: String? = null) : Item() {
        override val isSelected get() = selected
        override val id get() = reference ?: name
    }

    private var items: List<Item> = emptyList()

    fun setItems(items: List<Item>) {
        this.items = items
    }

    fun getItems(): List<Item> = items
}
