/*
 * Shows an endless vertical list of time cells, each itemWidth pixels long, with position 0 at the
 * start of next year and each higher position one period further back. timeAt and positionOf
 * convert between positions and times using the current periodDuration, so zooming or applying a
 * duration rebinds every cell. The adapter asks the injected data provider for each cell's data,
 * and the scroll listener turns the top visible offset into a selected time, kept between now and
 * the retention start. initialize must run first, since it installs the provider, the listener and
 * the adapter.
 */
package com.lornelix.core.ui.history_browser.components.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.ui.history_browser.Period2
import com.lornelix.core.ui.history_browser.PeriodDuration
import com.lornelix.core.util.FirebaseEventsUtil
import config.BuildConfig
import app.ui.binding.TimelineCellBinding
import gestures.PinchZoomListener
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import time.Clock

class EenTimelineEventsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    // region Listener

    interface TimelineListener {
        /**
         * Every callback defaults to a no-op, so an implementer overrides only the ones it needs.
         */
        fun onTimeSelected(timestamp: DateTime) = Unit

        fun onPeriodDurationChanged() = Unit

        /**
         * Called when the timeline scroll becomes idle
         */
        fun onScrollIdle(visiblePeriod: Period2) = Unit

        /**
         * Called when the timeline starts settling after a scroll
         */
        fun onScrollSettled(visiblePeriod: Period2) = Unit
    }

    /**
     * Stands in as the listener until initialize supplies a real one, so callbacks never need a
     * null check.
     */
    private class NoOpTimelineListener : TimelineListener

    // endregion Listener

    // region State

    private var dataProvider: ((period: Period2) -> TimelineCell.Data?)? = null
    /**
     * True from drag or settle until idle; while set, scrollToTime is ignored so a programmatic
     * jump cannot fight the user's gesture.
     */
    private var isScrolling = false

    private val itemWidth = resources.getDimensionPixelSize(R.dimen.timeline_cell_width)
    var periodDuration: PeriodDuration = PeriodDuration.M1
    /**
     * Fixed at construction; the end of cell 0, so later times have negative positions and are
     * never shown.
     */
    private val originMillis = Clock.startOfYear(Clock.now()).plusYears(1).millis

    private val durationOfPeriodMs: Long get() = periodDuration.duration.inWholeMilliseconds
    /**
     * Read again on every use, so it follows periodDuration after a zoom.
     */
    private val startPosition: Int get() = (originMillis / durationOfPeriodMs).toInt()
    /**
     * Null means there is no lower limit on scrolling.
     */
    private var retentionStart: DateTime? = null

    private var listener: TimelineListener = NoOpTimelineListener()

    private val timelineAdapter = TimelineAdapter()
    /**
     * Starts at construction time, so an idle state within the threshold of creation is not
     * reported.
     */
    private var lastSettledTime = Clock.now()

    // endregion State

    // region Interface

    fun topVisibleTime(manager: LinearLayoutManager): DateTime {
        // With view.y at 0 the ratio is 1 and the result is the cell's start; with the cell half
        // scrolled off (y = -itemWidth/2) the ratio is 1.5, half a period earlier.
        val position = manager.findFirstVisibleItemPosition()
        val view = manager.findViewByPosition(position)
        val heightOffsetRatio = if (view != null) {
            (view.y * -1 + itemWidth) / itemWidth
        } else {
            0f
        }
        return timeAt(position).minusMillis((heightOffsetRatio * durationOfPeriodMs).toInt())
    }

    private fun firstVisibleTime(view: RecyclerView): DateTime {
        val manager = view.layoutManager as LinearLayoutManager
        return topVisibleTime(manager)
    }

    private fun visiblePeriod(view: RecyclerView): Period2 {
        val manager = view.layoutManager as LinearLayoutManager
        val firstVisibleItem = manager.findFirstVisibleItemPosition()
        val lastVisibleItem = manager.findLastVisibleItemPosition()
        // Positions grow backwards in time, so the last visible item gives the start and the first
        // gives the end.
        return Period2(
            start = timeAt(lastVisibleItem),
            end = timeAt(firstVisibleItem),
        )
    }

    private fun timeAt(position: Int): DateTime {
        // Example with a one-minute period: startPosition minus 3 gives three minutes before the
        // origin, which is the end of that cell.
        val deltaPosition = startPosition.toLong() - position
        val timeAtPosition = deltaPosition * durationOfPeriodMs
        return DateTime(timeAtPosition, DateTimeZone.UTC)
    }

    private fun positionOf(time: DateTime): Int {
        // Integer division floors the time, and the floored time is the end of the returned cell,
        // so the cell holding the time is the one before it; callers subtract 1 for that.
        val period = time.millis / durationOfPeriodMs
        return (startPosition - period).toInt()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun zoomOut() {
        val previous = periodDuration
        // Picks the smallest duration strictly longer than the current one and keeps the current
        // one at the top of the range; zoomIn mirrors this downwards.
        val closestGreaterPeriod = PeriodDuration.all().filter { periodDuration.duration < it.duration }
        periodDuration = closestGreaterPeriod.minByOrNull { it.duration } ?: periodDuration
        if (previous !== periodDuration) {
            // Every position now maps to a different time, so all cells must be rebound.
            timelineAdapter.notifyDataSetChanged()
            listener.onPeriodDurationChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun zoomIn() {
        val previous = periodDuration
        val closestSmallerPeriod = PeriodDuration.all().filter { periodDuration.duration > it.duration }
        periodDuration = closestSmallerPeriod.maxByOrNull { it.duration } ?: periodDuration
        if (previous !== periodDuration) {
            timelineAdapter.notifyDataSetChanged()
            listener.onPeriodDurationChanged()
        }
    }

    fun initialize(dataProvider: ((period: Period2) -> TimelineCell.Data?), listener: TimelineListener) {
        this.listener = listener
        this.dataProvider = dataProvider
        // Set last so the provider and the listener exist before the first cell is bound.
        adapter = timelineAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshVisiblePeriod(period: Period2?) {
        if (period == null) {
            // A null period rebinds every cell.
            timelineAdapter.notifyDataSetChanged()
        } else {
            val end = positionOf(period.end)
            val start = positionOf(period.start)
            // Example: a period spanning three periods gives start = end + 3 and length 4, and the
            // range starting at end - 1 covers the cells holding both bounds; the Unit payload
            // marks a partial rebind.
            val length = start - end + 1
            timelineAdapter.notifyItemRangeChanged(end - 1, length, Unit)
        }
    }

    fun scrollToTime(dateTime: DateTime) {
        // Block scrolling while the timeline is being scrolled
        if (isScrolling) {
            return
        }

        val position = positionOf(dateTime) - 1
        // Example: 15 s into a one-minute period gives 0.25 of itemWidth as the offset.
        val offset = (dateTime.millis % durationOfPeriodMs) / durationOfPeriodMs.toFloat() * itemWidth
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset.toInt())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun applyPeriodDuration(periodDuration: PeriodDuration) {
        this.periodDuration = periodDuration
        timelineAdapter.notifyDataSetChanged()
    }

    fun applyRetention(retention: DateTime) {
        // Only checked in onScrolled, so the list is not moved here.
        retentionStart = retention
    }

    // endregion Interface

    // region Listener

    private val scrollListener = (object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                SCROLL_STATE_IDLE -> {
                    // Only report idle when the previous idle state is older than the threshold
                    if (Clock.now().millis - lastSettledTime.millis > SCROLL_SETTLE_THRESHOLD_MS) {
                        listener.onScrollIdle(visiblePeriod(recyclerView))
                    }
                    lastSettledTime = Clock.now()
                    isScrolling = false
                }

                SCROLL_STATE_DRAGGING -> {
                    isScrolling = true
                }

                SCROLL_STATE_SETTLING -> {
                    listener.onScrollSettled(visiblePeriod(recyclerView))
                    isScrolling = true
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only vertical movement changes the time, so horizontal and zero-distance callbacks
            // are ignored.
            if (dy == 0) {
                return
            }

            val firstVisibleTime = firstVisibleTime(recyclerView)

            when {
                firstVisibleTime.isAfterNow -> {
                    // Stopping the scroll keeps the top of the list from moving past the present.
                    stopScroll()
                    listener.onTimeSelected(Clock.now())
                }

                // When retentionStart is null this branch does not match, so the ?: return exits
                // are defensive.
                retentionStart?.let { firstVisibleTime.isBefore(it) } == true -> {
                    // stopScroll moves the list to the idle state through onScrollStateChanged,
                    // which clears isScrolling so the following scrollToTime is not ignored.
                    stopScroll()
                    retentionStart?.let { scrollToTime(it) } ?: return
                    retentionStart?.let { listener.onTimeSelected(it) } ?: return
                }

                else -> {
                    listener.onTimeSelected(firstVisibleTime)
                }
            }
        }
    })

    // endregion Listener

    // region ZoomListener

    private val zoomListener = object : PinchZoomListener(context, this) {
        override fun onZoomIn() {
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_TIMELINE_ZOOM_IN)
            zoomIn()
        }

        override fun onZoomOut() {
            FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_TIMELINE_ZOOM_OUT)
            zoomOut()
        }
    }

    // endregion ZoomListener

    // region Initialization

    init {
        addOnScrollListener(scrollListener)
        // Pinch gestures go through the touch listener and change the period in one-step zooms.
        setOnTouchListener(zoomListener)
    }

    // endregion Initialization

    // region Adapter

    inner class TimelineAdapter : RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TimelineViewHolder(
            TimelineCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

        override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
            val end = timeAt(position)
            // Each cell covers the period ending at its position's time.
            val period = Period2(Clock.minusDuration(end, periodDuration.duration), end)
            // With no provider, or no data for this period, the holder is bound to an empty cell, so
            // a recycled holder shows none of another period's events.
            val entity = dataProvider?.invoke(period) ?: TimelineCell.Data(period, "")

            holder.binding.rootView.apply {
                bind(entity) { selectTimestamp(entity, this@EenTimelineEventsRecyclerView) }

                if (BuildConfig.UI_STYLE_LEGACY) {
                    // Position relative to the cell holding the current time
                    val zeroPosition = positionOf(Clock.now()) - 1
                    applyStyle(position - zeroPosition)
                }
            }
        }

        /**
         * Effectively unbounded, so the list can scroll back in time as far as positions allow.
         */
        override fun getItemCount() = Int.MAX_VALUE

        private fun selectTimestamp(data: TimelineCell.Data, view: EenTimelineEventsRecyclerView) {
            // Taps on cells outside retention, or with no event start time, select nothing.
            if (data.isOutsideRetention) {
                return
            }
            view.listener.onTimeSelected(data.cardEventStartTimestamp ?: return)
        }

        inner class TimelineViewHolder(binding: TimelineCellBinding) : BindingViewHolder<TimelineCellBinding>(binding)
    }

    // endregion Adapter

    // region Companion

    companion object {
        /**
         * Minimum gap in milliseconds between reported idle states.
         */
        private const val SCROLL_SETTLE_THRESHOLD_MS = 500
    }

    // endregion Companion
}
