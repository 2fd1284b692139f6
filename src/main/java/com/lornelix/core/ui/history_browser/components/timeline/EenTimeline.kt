/*
 * Wraps the inflated timeline layout and forwards scrolling, period display, retention and item
 * binding to its content view. Across configuration changes it saves the content's period duration
 * in a parcelable State around the parent state, and reapplies it on restore. The close button's
 * visibility and click listener are exposed here, and the companion's onCloseClick empties
 * TimelineCache.
 */
package com.lornelix.core.ui.history_browser.components.timeline

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lornelix.core.ui.history_browser.PeriodDuration
import com.lornelix.core.ui.history_browser.TimelineCache
import com.lornelix.core.ui.history_browser.Period
import app.ui.binding.TimelineBinding
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EenTimeline @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	private val binding: TimelineBinding =
		TimelineBinding.inflate(LayoutInflater.from(context), this, true)

    var isCloseButtonVisible: Boolean
        get() = binding.close.visibility == View.VISIBLE
        set(value) {
            // GONE rather than INVISIBLE, so a hidden button takes no layout space.
            with(binding.close) { visibility = if(value) View.VISIBLE else View.GONE }
        }

    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? EenTimeline.State)?.let {
			binding.content.applyPeriodDuration(it.periodDuration)
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable {
        return State(superSavedState = super.onSaveInstanceState(), periodDuration = binding.content.periodDuration)
    }

    fun setTimestamp(timestamp: DateTime) {
        // The content always receives UTC times, whatever zone the caller used.
        binding.content.scrollToTime(timestamp.withZone(DateTimeZone.UTC))
    }

    fun setRetention(retention: DateTime){
        binding.content.applyRetention(retention)
    }

	fun clear() = binding.content.refreshVisiblePeriod(null)
	fun setItem(item: Period?= null) = binding.content.refreshVisiblePeriod(item)
	fun cancelScroll() = binding.content.stopScroll()

	/**
	 * Hands the per-period data lookup and the listener straight to the content view's initialize.
	 */
	fun bindItems(
		getDataForItem: (Period) -> TimelineCell.Data?,
		listener: EenTimelineEventsRecyclerView.TimelineListener,
	) = binding.content.initialize(getDataForItem, listener)

	fun setOnCloseClickListener(listener: OnClickListener?) {
        binding.close.setOnClickListener(listener)
    }
    companion object {
        /**
         * Ignores the clicked view and only clears TimelineCache.
         */
        fun onCloseClick(view: View) {
			TimelineCache.clear()
        }
    }
    @Parcelize
    data class State(val superSavedState: Parcelable?, val periodDuration: PeriodDuration): View.BaseSavedState(superSavedState)
}
