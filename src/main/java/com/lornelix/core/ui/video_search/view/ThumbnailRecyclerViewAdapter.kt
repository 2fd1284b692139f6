/*
 * Shows one row per item: a paged thumbnail pager, a hit counter, a tab indicator and an
 * hour-range label. Each bind fills the row's views and launches two coroutines in the shared
 * scope. One collects the provider's paging flow into the pager. The other waits for a finished
 * refresh and then calls the tab layout's selectTab. The listener receives thumbnail clicks and
 * the next arrow's interval.
 */
package com.lornelix.core.ui.video_search.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.thumbnail.EenThumbnailRecyclerView
import com.lornelix.core.component.thumbnail.EenThumbnailViewPager
import app.ui.binding.ThumbnailPagerBinding
import androidx.paging.LoadState
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class ThumbnailRecyclerViewAdapter(
    private val coroutineScope: CoroutineScope,
    private var getItems: (EenThumbnailRecyclerView.Item) -> Flow<PagingData<EenThumbnailViewPager.PageItem>>,
    private val listener: Listener,
) : RecyclerView.Adapter<ThumbnailRecyclerViewAdapter.VideoSearchTimeBreakupViewHolder>() {
    /**
     * Assigning this list calls no notify method here, so the RecyclerView only sees a new list
     * after the caller notifies it.
     */
    var items = listOf<EenThumbnailRecyclerView.Item>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItemsProvider(getItems: (EenThumbnailRecyclerView.Item) -> Flow<PagingData<EenThumbnailViewPager.PageItem>>) {
        this.getItems = getItems

        // Each holder calls getItems only when it launches its collector, so every row must be
        // rebound before it stops using the previous provider.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: VideoSearchTimeBreakupViewHolder,
        position: Int,
    ) {
        items[position].let(holder::bind)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = VideoSearchTimeBreakupViewHolder(
        ThumbnailPagerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun getItemCount() = items.size

    inner class VideoSearchTimeBreakupViewHolder(binding: ThumbnailPagerBinding) :
        BindingViewHolder<ThumbnailPagerBinding>(binding) {
        private var hitsJob: Job? = null
        private var loadStateJob: Job? = null

        fun bind(item: EenThumbnailRecyclerView.Item) {
            with(binding) {
                // A null count is treated as 0, so tabs appear only when there are at least two
                // hits.
                tabLayout.isVisible = (item.itemCount ?: 0) > 1
                // The counter starts as the bare total, for example "5", and onTabSelected later
                // rewrites it as "1/5".
                counterText.text = "${item.itemCount ?: 0}"
                timePeriod.text = formatTimeRange(item)

                // If either bound is null, the click does nothing and the listener is not called.
                nextArrow.setOnClickListener {
                    listener.onTimeRangeChanged(
                        from = item.intervalBegin ?: return@setOnClickListener,
                        to = item.intervalEnd ?: return@setOnClickListener,
                    )
                }

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(p0: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(p0: TabLayout.Tab?) {
                    }

                    // Shows the counter as "position/total", keeping the total already displayed
                    override fun onTabSelected(p0: TabLayout.Tab?) {
                        val position = p0?.position ?: 0
                        // With "3/5" the split yields "5". With "5" there is no index 1, so the
                        // whole text is used. Selecting position 2 then shows "3/5".
                        val total = counterText.text.split("/").getOrNull(1) ?: counterText.text.toString()
                        counterText.text = buildString {
                            append(position.plus(1))
                            append("/")
                            append(total)
                        }
                    }
                })

                viewPager.apply {
                    setupAdapter(listener::onThumbnailClick)

                    attachTabLayout(tabLayout)

                    // A rebind cancels the previous collector first.
                    loadStateJob?.cancel()
                    loadStateJob = coroutineScope.launch {
                        loadStateFlow?.collectLatest {
                            // selectTab runs only once a refresh has ended, not while it is still
                            // loading.
                            if (it.refresh is LoadState.NotLoading) {
                                tabLayout.selectTab()
                            }
                        }
                    }
                }
            }
            // Reused holders would otherwise keep an older collector submitting stale pages into
            // this pager.
            hitsJob?.cancel()
            hitsJob = collectHits(item)
        }

        fun formatTimeRange(item: EenThumbnailRecyclerView.Item): String = buildString {
            val formatter = DateTimeFormat.forPattern(TIME_FORMAT_PATTERN)
            // If either bound is null, the label is empty.
            val start = item.intervalBegin?.withZone(DateTimeZone.getDefault()) ?: return@buildString
            val end = item.intervalEnd?.withZone(DateTimeZone.getDefault()) ?: return@buildString
            append(formatter.print(start))
            append(" - ")
            // Adding one millisecond makes an end stored as 1:59:59.999 PM print as "2 PM". An end
            // that is not yet past shows the "now" string instead.
            append(if (end.isBeforeNow) formatter.print(end.plusMillis(1)) else itemView.context?.getString(R.string.video_search_now))
        }

        fun collectHits(
            item: EenThumbnailRecyclerView.Item,
        ) = coroutineScope.launch {
            // collectLatest abandons an unfinished submitData call when newer paging data arrives,
            // and null emissions are skipped.
            getItems(item).collectLatest { pagingData ->
                binding.viewPager.submitData(pagingData ?: return@collectLatest)
            }
        }
    }

    interface Listener {
        /**
         * Both methods default to no-ops, so implementers override only the callbacks they need.
         */
        fun onThumbnailClick(item: EenThumbnailViewPager.PageItem) = Unit

        fun onTimeRangeChanged(
            from: DateTime,
            to: DateTime,
        ) = Unit
    }

    companion object {
        /**
         * This Joda pattern prints a 12-hour clock hour and the AM/PM marker, for example "2 PM".
         */
        const val TIME_FORMAT_PATTERN = "h a"
    }
}
