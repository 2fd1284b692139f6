/*
 * Binds a fixed list of preview items to thumbnail views and passes taps and long presses to a
 * listener. For each item, the view holder sets the view's width and left margin and loads the
 * thumbnail. Camera items then get a header and a counter; all other items get a timestamp. The
 * adapter creates only one kind of holder.
 */
package com.lornelix.core.ui.video_search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.ui.video_search.model.VideoSearchPreviewItem
import com.lornelix.core.util.dpToPxInt
import app.ui.binding.ThumbnailBinding

class VideoSearchPreviewAdapter(
    private val items: List<VideoSearchPreviewItem>,
    private val listener: OnPreviewItemListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnPreviewItemListener {
        fun onItemClick(item: VideoSearchPreviewItem)
        /**
         * The long-click listener returns this value, so the default false leaves the press
         * unconsumed.
         */
        fun onItemLongClick(item: VideoSearchPreviewItem): Boolean = false
    }

    private inner class PreviewViewHolder(
        binding: ThumbnailBinding,
    ) : BindingViewHolder<ThumbnailBinding>(binding) {

        fun bind(position: Int) {
            bindMargins(position)
            bindThumbnail(position)
            bindTimestamp(position)
            bindHeader(position)
            bindCounter(position)

            // The listeners are set again on every bind, so a recycled view reports the item at
            // the position it was last bound to.
            binding.rootView.setOnClickListener {
                listener.onItemClick(items[position])
            }
            binding.rootView.setOnLongClickListener {
                listener.onItemLongClick(items[position])
            }
        }

        private fun bindMargins(position: Int) {
            val rootView = binding.rootView
            val imageWidth = rootView.resources.getDimension(R.dimen.component_thumbnail_default_width).toInt()
            // The layout params are replaced on every bind. The width comes from the thumbnail
            // dimension resource and the height matches the parent.
            rootView.layoutParams = FrameLayout.LayoutParams(
                imageWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // The first item gets an 8 dp left margin and every other item gets 4 dp, so the
                // gap before the first thumbnail is twice the gap between items.
                val margin = if (position == 0) dpToPxInt(8) else dpToPxInt(4)
                setMargins(margin, 0, 0, 0)
            }
        }

        private fun bindThumbnail(position: Int) {
            items[position].run {
                // The thumbnail is loaded only when thumbnailBy is non-null.
                thumbnailBy?.let {
                    binding.rootView.loadThumbnail(it, UTC)
                }
            }
        }

        private fun bindCounter(position: Int) {
            items[position].run {
                // Only camera items show a counter, the same condition that bindHeader uses.
                if (type == VideoSearchPreviewItem.Type.Cameras) binding.rootView.setCounter(counter)
            }
        }

        private fun bindHeader(position: Int) {
            items[position].run {
                if (type == VideoSearchPreviewItem.Type.Cameras) {
                    header?.let { binding.rootView.setHeader(it) }
                }
            }
        }

        private fun bindTimestamp(position: Int) {
            items[position].run {
                // This is the opposite of the camera check in bindHeader and bindCounter, so each
                // item shows either a timestamp or a header and counter, never both.
                if (type != VideoSearchPreviewItem.Type.Cameras)
                    binding.rootView.setTimestamp(UTC)
            }
        }
    }


    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Because the cast is as?, a holder of any other type is skipped instead of throwing.
        val vh = holder as? PreviewViewHolder
        vh?.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PreviewViewHolder(ThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false))


}
