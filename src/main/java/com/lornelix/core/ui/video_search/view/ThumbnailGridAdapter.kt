/*
 * A paging adapter that shows thumbnail grid items as preview cards. `onCreateViewHolder` inflates
 * a card binding, and `onBindViewHolder` fetches the item for the position and passes it to the
 * holder's `bind`. `bind` fills the card's header, counter or timestamp, then its click listeners.
 * `ThumbnailGridDiffCallback` lets the paging list match rows by `id` and rebind only those whose
 * contents changed.
 */
package com.lornelix.core.ui.video_search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.thumbnail.EenThumbnailGridRecyclerView
import app.ui.binding.ThumbnailBinding2 as ThumbnailPreviewBinding
import org.joda.time.DateTime

/**
 * Both callbacks are optional; when one is null, every bind clears the matching listener on the
 * preview.
 */
class ThumbnailGridAdapter(
        private val onItemClick: ((EenThumbnailGridRecyclerView.ThumbnailItem) -> Unit)? = null,
        private val onItemLongClick: ((EenThumbnailGridRecyclerView.ThumbnailItem) -> Unit)? = null,
) :
        PagingDataAdapter<EenThumbnailGridRecyclerView.ThumbnailItem, ThumbnailGridAdapter.ThumbnailGridViewHolder>(ThumbnailGridDiffCallback) {

    inner class ThumbnailGridViewHolder(binding: ThumbnailPreviewBinding) : BindingViewHolder<ThumbnailPreviewBinding>(binding) {
        fun bind(item: EenThumbnailGridRecyclerView.ThumbnailItem) {
            // The header is bound before the listeners, and the early returns in `bindHeader` stay
            // inside that method, so the listeners are still set for hidden cards.
            bindHeader(item)
            bindListeners(item)
        }

        private fun bindListeners(item: EenThumbnailGridRecyclerView.ThumbnailItem) {
            // Each bind installs a new lambda that captures the current item, so a recycled holder
            // reports its new item rather than the one it showed before.
            if (onItemClick != null) {
                binding.preview.setOnClickListener { onItemClick.invoke(item) }
            } else {
                binding.preview.setOnClickListener(null)
            }

            if (onItemLongClick != null) {
                binding.preview.setOnLongClickListener { v ->
                    onItemLongClick.invoke(item)
                    // Returning true marks the long press as consumed, so the view does not also
                    // handle it as a click.
                    true
                }
            } else {
                binding.preview.setOnLongClickListener(null)
            }
        }

        private fun bindHeader(item: EenThumbnailGridRecyclerView.ThumbnailItem) {

            // The timestamp is parsed before the device id check, so an unparseable timestamp
            // throws even for an item whose card would be hidden.
            val time = DateTime.parse(item.timestamp)!!
            // An item without a device id loads no thumbnail and gets no header, counter or
            // timestamp: its card is hidden, so a recycled view shows nothing of its earlier item.
            binding.preview.isInvisible = item.deviceId == null
            val id = item.deviceId ?: return

            binding.preview.loadThumbnail(
                    id,
                    time
            )

            // Grouped items show a header and counter instead of the timestamp
            if (item.isGroup) {
                // A group with a null title gets an empty header.
                binding.preview.setHeader(item.title ?: "")
                // A group without a count returns here, so `setCounter` is not called for it.
                val count = item.count ?: return
                binding.preview.setCounter(count)
            } else {
                binding.preview.setTimestamp(time)
            }
        }
    }

    /**
     * Rows with equal `id` are treated as the same item, and `equals` decides whether that item
     * needs rebinding.
     */
    object ThumbnailGridDiffCallback : DiffUtil.ItemCallback<EenThumbnailGridRecyclerView.ThumbnailItem>() {
        override fun areContentsTheSame(
                oldItem: EenThumbnailGridRecyclerView.ThumbnailItem,
                newItem: EenThumbnailGridRecyclerView.ThumbnailItem,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
                oldItem: EenThumbnailGridRecyclerView.ThumbnailItem,
                newItem: EenThumbnailGridRecyclerView.ThumbnailItem,
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(holder: ThumbnailGridViewHolder, position: Int) {
        // Null entries (placeholders) are skipped, so the holder is not bound for them.
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailGridViewHolder {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView.
        val binding = ThumbnailPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThumbnailGridViewHolder(binding)
    }
}
