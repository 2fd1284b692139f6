/*
 * Renders one timeline row. The time label is red when the row is outside retention and blue
 * otherwise. Three LinesView tracks show recordings, motion and events, and an optional EventCard
 * appears below them. bind pushes Data into these child views and binds the card only when card
 * data is present. applyStyle tags the root with an automation id built from the row index.
 */
package com.lornelix.core.ui.history_browser.components.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import automation.view.AutomationIdGenerator
import app.ui.binding.EventTimelineItemBinding
import accessibility.AccessibleView
import segments.LineSegment
import org.joda.time.DateTime
import androidx.core.content.ContextCompat
import com.lornelix.core.R
import com.lornelix.core.ui.history_browser.Period

class TimelineCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AccessibleView {

    val binding = EventTimelineItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * Returns null when there is no card data, and otherwise the Unit from binding the card.
     */
    fun bind(data: Data, onEventCardClick: () -> Unit): Unit? {
        binding.timestamp.text = data.readableTime

        binding.timestamp.setTextColor(
            if (data.isOutsideRetention) {
                ContextCompat.getColor(context, R.color.red_600)
            } else {
                ContextCompat.getColor(context, R.color.blue_500)
            },
        )

        binding.recordingsLine.update(data.recordingsPeriods)
        binding.motionsLine.update(data.motionPeriods)
        binding.eventsLine.update(data.eventsPeriods)
        // The card is hidden as well as left unbound when cardEventData is null. This keeps a cell
        // that is bound again from showing an earlier card.
        binding.eventCard.visibility =
            if (data.cardEventData != null) VISIBLE else GONE
        return data.cardEventData?.let {
            binding.eventCard.bind(it, onEventCardClick)
        }
    }

    data class Data(
        val period: Period,
        val readableTime: String,
        val isOutsideRetention: Boolean = false,
        val eventsPeriods: List<LineSegment> = listOf(),
        val recordingsPeriods: List<LineSegment> = listOf(),
        val motionPeriods: List<LineSegment> = listOf(),
        val cardEventData: EventCard.Data? = null,
        val cardEventStartTimestamp: DateTime? = null,
    )

    fun applyStyle(index: Int) {
        /**
         * An index of 3 gives the prefix "cell3".
         */
        AutomationIdGenerator.setAutomationIdWithPrefix(binding.root, "cell$index")
    }

    fun onStart() {
    }

    fun onStop() {
    }
}
