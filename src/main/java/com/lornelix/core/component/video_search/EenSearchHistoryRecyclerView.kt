/*
 * Shows search history as a vertical list of rows, each holding an icon resource id and a title,
 * and the click callback receives the tapped row. Every call to setHistoryItems builds and
 * installs a new SearchHistoryAdapter, which replaces the previous list instead of updating it.
 */
package com.lornelix.core.component.video_search

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelix.core.component.recycler_view.EenRecyclerView

class EenSearchHistoryRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EenRecyclerView(context, attrs, defStyleAttr) {

    private var historyAdapter: SearchHistoryAdapter? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false )
    }

    fun setHistoryItems(
        items: List<Item>,
        onItemClickListener: (Item) -> Unit
    ) {
        val newAdapter = SearchHistoryAdapter(items, onItemClickListener)
        adapter = newAdapter
        historyAdapter = newAdapter
    }

    data class Item(
        val icon: Int,
        val title: String
    )


}
