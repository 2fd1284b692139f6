/*
 * A paging adapter that shows thumbnail pages one at a time. Each bind loads the page's thumbnail,
 * passing the visible object's bounding box if there is one, and shows the time in the device's
 * default zone. It also hands the preview to `registerZoomyForView` and sets an optional click
 * listener. `getItemAt` and `indexOfTimeStamp` let callers map between positions and items.
 */
package com.lornelix.core.ui.video_search.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.thumbnail.EenThumbnailViewPager
import app.ui.binding.ThumbnailBinding2 as ThumbnailBinding
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * `registerZoomyForView` defaults to a no-op and runs on every bind, so a recycled view is passed
 * to it again for each new item.
 */
class ThumbnailPagerAdapter(
        private val onItemClick: ((EenThumbnailViewPager.PageItem) -> Unit)? = null,
        private val registerZoomyForView: (View) -> Unit = {},
) :
    PagingDataAdapter<EenThumbnailViewPager.PageItem, ThumbnailPagerAdapter.ThumbnailPagerViewHolder>(ThumbnailPagerDiffCallback) {

    object ThumbnailPagerDiffCallback : DiffUtil.ItemCallback<EenThumbnailViewPager.PageItem>() {
        override fun areContentsTheSame(
                oldItem: EenThumbnailViewPager.PageItem,
                newItem: EenThumbnailViewPager.PageItem,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
                oldItem: EenThumbnailViewPager.PageItem,
                newItem: EenThumbnailViewPager.PageItem,
        ): Boolean {
            // Pages are matched by `itemId`, and `equals` decides whether a matched page is
            // rebound.
            return oldItem.itemId == newItem.itemId
        }
    }

    fun getItemAt(position: Int): EenThumbnailViewPager.PageItem? {
        // `PagingDataAdapter.getItem` also reports the access to the paging library, which can
        // trigger loading of nearby pages.
        return getItem(position)
    }

    inner class ThumbnailPagerViewHolder(binding: ThumbnailBinding) : BindingViewHolder<ThumbnailBinding>(binding) {
        fun bind(item: EenThumbnailViewPager.PageItem) {

            val time = DateTime.parse(item.timestamp)!!
            // A page without a device id hides its card, so a recycled page shows nothing of its
            // earlier item.
            binding.preview.isInvisible = item.deviceId == null
            val id = item.deviceId ?: return

            // The bounding box is null when the page has no visible object.
            binding.preview.loadThumbnail(id, time, item.visibleObject?.boundingBox)
            // Moves the parsed instant into the device's default zone, so a UTC timestamp is shown
            // as local time without changing the moment it refers to.
            val thumbTime = time.withZone(DateTimeZone.getDefault())
            binding.preview.setTimestamp(thumbTime)

            registerZoomyForView(binding.preview)

            if (onItemClick != null) {
                binding.preview.setOnClickListener { onItemClick.invoke(item) }
            } else {
                binding.preview.setOnClickListener(null)
            }
        }
    }

    override fun onBindViewHolder(holder: ThumbnailPagerViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailPagerViewHolder {
        val binding = ThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThumbnailPagerViewHolder(binding)
    }

    fun indexOfTimeStamp(timeStamp: String): Int? {
        // This linear scan calls `getItem` for every loaded position, so a lookup can itself
        // trigger further page loads.
        for (i in 0 until itemCount) {
            val item = getItem(i)
            // The comparison is an exact string match, so two spellings of the same instant do not
            // match. The first matching index wins, and null means no match.
            if(timeStamp == item?.timestamp) {
                return i
            }
        }
        return null
    }
}
