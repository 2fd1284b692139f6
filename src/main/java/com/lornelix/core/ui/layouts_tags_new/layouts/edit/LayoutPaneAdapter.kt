/*
 * Shows each pane's camera as a live preview with a delete button, using an items list that the
 * owner assigns. On delete, the adapter looks up the item's current index, passes it to
 * removeListener and then animates the removal.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LivePreviewBinding3
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.player_sdk.PlayerSession

class LayoutPaneAdapter(
    private val timestampPattern: String,
    private val removeListener: (position: Int) -> Unit,
    private val playerSession: PlayerSession? = null
) : RecyclerView.Adapter<LayoutPaneAdapter.PaneViewHolder>() {

    var items: List<PaneWithCamera> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaneViewHolder {
        return PaneViewHolder(
            LivePreviewBinding3.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: PaneViewHolder, position: Int) {
        val paneItem = items[position]
        holder.binding.preview.showMoreButton = false
        holder.binding.preview.bind(paneItem.camera, timestampPattern, playerSession)
        holder.binding.buttonDelete.setOnClickListener {
            // The index is looked up at click time because moves and removals shift positions
            // after binding, and a click on an item no longer in items is ignored.
            val index = items.indexOf(paneItem)
            if (index < 0) return@setOnClickListener
            removeListener(index)
            // This call only notifies the view, so items must already be one shorter by this point
            // for the item count to match.
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class PaneViewHolder(binding: LivePreviewBinding3) : BindingViewHolder<LivePreviewBinding3>(binding)
}
