package com.lornelix.core.component.select

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.util.FirebaseEventsUtil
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
        val checked: Boolean get() = isSelected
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
    private var selectAllEvent: FirebaseEventsUtil.EventType? = null
    private var onChange: ((Boolean) -> Unit)? = null

    /** [setItems]; after each tap [listener] hears whether an entry is checked, and a select-all tap logs [selectAllEventName]. */
    fun setData(items: List<Item>, selectAllEventName: FirebaseEventsUtil.EventType?, listener: (Boolean) -> Unit) {
        selectAllEvent = selectAllEventName
        onChange = listener
        setItems(items)
    }

    /** Shows the entries as check boxes, each group's under its header; a tap flips an entry's selection in [getItems]. */
    fun setItems(items: List<Item>) {
        this.items = items.flatMap { listOf(it) + ((it as? Group)?.entries ?: (it as? GroupWithSelectAll)?.entries.orEmpty()) }
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = this@EenMultiSelectionRecyclerView.items.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(CheckBox(parent.context)) {}
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = this@EenMultiSelectionRecyclerView.items[position]
                (holder.itemView as CheckBox).apply {
                    setOnCheckedChangeListener(null)
                    text = item.name
                    isChecked = item.isSelected
                    setOnCheckedChangeListener { _, checked ->
                        val at = holder.bindingAdapterPosition
                        // A select-all group's tap sets its entries, which follow it in the list.
                        val all = (item as? GroupWithSelectAll)?.entries?.size ?: 0
                        this@EenMultiSelectionRecyclerView.items = this@EenMultiSelectionRecyclerView.items.mapIndexed { i, it ->
                            when {
                                it is Entry && (it === item || i in at + 1..at + all) -> it.copy(selected = checked)
                                it === item && it is GroupWithSelectAll -> it.copy(selected = checked)
                                else -> it
                            }
                        }
                        if (all > 0) selectAllEvent?.let { FirebaseEventsUtil.logEvent(it) }
                        notifyItemRangeChanged(at, all + 1)
                        onChange?.invoke(getItems().any { it.checked })
                    }
                }
            }
        }
    }

    fun getItems(): List<Item> = items.filterIsInstance<Entry>()
}
