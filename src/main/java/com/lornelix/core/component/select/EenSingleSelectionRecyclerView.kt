/*
 * A vertical RecyclerView listing Header and Entry items, where an Entry may carry a payload. Each
 * setItems call installs a new SingleSelectItemsAdapter holding the items, the selected entry and
 * the callback, then scrolls to that entry.
 */
package com.lornelix.core.component.select

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.util.dpToPxInt
import decoration.SpacingItemDecoration
import interfaces.SelectionCallback
import java.io.Serializable

class EenSingleSelectionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    sealed class Item(val value: String) : Serializable

    class Header(
        value: String
    ) : Item(value), Serializable

    class Entry(
        value: String,
        val payload: Any? = null
    ) : Item(value), Serializable

    init {
        // Passes 2 dp, in pixels, as the fourth spacing value.
        addItemDecoration(SpacingItemDecoration(0, 0, 0, dpToPxInt(2)))
        layoutManager = LinearLayoutManager(context)
    }

    fun setItems(
        items: List<Item>,
        selectedItem: Entry?,
        callback: SelectionCallback<Entry>
    ) {
        val adapter = SingleSelectItemsAdapter(
            items,
            selectedItem,
            callback
        )
        this.adapter = adapter
        adapter.notifyItemRangeInserted(0, items.size)

        // indexOf matches by equals, which Entry does not override, so the selected entry is found
        // only if it is the same instance held in items.
        selectedItem?.let { scrollToPosition(items.indexOf(it)) }
    }
}
