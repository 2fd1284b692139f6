/*
 * Implements a playback navigation bar as a timeline view with five controls: previous and next
 * key frame, play/pause, and previous and next event. Each tap or long press is logged as an
 * analytics event and then forwarded to a TimelineListener. Each control's enabled state lives on
 * its bound view, while the play state lives in a single field whose only effect is the icon and
 * which analytics event gets logged. The click handler never flips that flag itself, so the icon
 * changes only when a caller invokes setPlaying.
 */
package com.lornelix.core.ui.history_browser.components.timeline

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.EventNavigationBinding
import timeline.BaseTimelineView
import com.lornelix.core.R
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.VibrationHelper
import com.lornelix.core.util.ViewUtil

class EenTimelineController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTimelineView(context, attrs, defStyleAttr, 0) {

    /**
     * Attaches the inflated layout to this view; it must stay declared above the init block,
     * because Kotlin runs initializers in order and init reads it.
     */
    private val binding = EventNavigationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Written only by setPlaying.
     */
    private var playing = false

    init {
        // disable all actions at the beginning
        setVideoActionEnabled(false)
        setNextKeyFrameActionEnabled(false)
        setPrevKeyFrameActionEnabled(false)
        setNextEventActionEnabled(false)
        setPrevEventActionEnabled(false)
    }

    fun isPlaying(): Boolean {
        return playing
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
        // Shows the pause icon while playing and the play icon while paused, so the button offers
        // the opposite action.
        binding.videoActionImage.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
    }

    fun isNextKeyFrameEnabled(): Boolean {
        return binding.nextKeyFrame.isEnabled
    }

    fun isPrevKeyFrameEnabled(): Boolean {
        return binding.prevKeyFrame.isEnabled
    }

    /**
     * Reads the same view as isPrevKeyFrameEnabled, so both always agree.
     */
    fun isPrevKeyFrameActionEnabled(): Boolean {
        return binding.prevKeyFrame.isEnabled
    }

    /**
     * Reports whether the play/pause button accepts clicks.
     */
    fun isValideActionEnabled(): Boolean {
        return binding.videoAction.isEnabled
    }

    fun isNextEventEnabled(): Boolean {
        return binding.nextEvent.isEnabled
    }

    override fun clearBackground() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    override fun setDefaultBackground() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.black_80))
    }

    /**
     * Enabled controls are tinted white and disabled ones black_20.
     */
    private fun getActionTint(enabled: Boolean): ColorStateList? =
        ContextCompat.getColorStateList(context, if (enabled) R.color.white else R.color.black_20)

    /**
     * setOnClickListener replaces any earlier handler, so calling this again rebinds the taps to
     * the new listener.
     */
    fun setupListener(listener: TimelineListener) {
        with(binding) {
            prevKeyFrame.setOnClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_PREV_FRAME_CLICK)
                listener.onPrevFrame()
            }

            // Long press on prev KF
            ViewUtil.setOnLongListener(prevKeyFrame, LONG_CLICK_DELAY_MS, FirebaseEventsUtil.EventType.HISTORY_BROWSER_PREV_FRAME_LONG_CLICK) {
                // A long press vibrates and then fires the same callback as a tap; its analytics
                // event is handed to ViewUtil rather than logged here.
                VibrationHelper.vibrate(context)
                listener.onPrevFrame()
            }

            nextKeyFrame.setOnClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_NEXT_FRAME_CLICK)
                listener.onNextFrame()
            }

            // Long press on next KF
            ViewUtil.setOnLongListener(nextKeyFrame, LONG_CLICK_DELAY_MS, FirebaseEventsUtil.EventType.HISTORY_BROWSER_NEXT_FRAME_LONG_CLICK) {
                VibrationHelper.vibrate(context)
                listener.onNextFrame()
            }

            videoAction.setOnClickListener {
                // The flag is read before the listener runs, so a tap while playing logs PAUSE
                // even if the listener then starts or stops playback.
                if (isPlaying()) {
                    FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_PAUSE_CLICK)
                } else {
                    FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_PLAY_CLICK)
                }
                listener.onPlayPause()
            }

            prevEvent.setOnClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_PREV_EVENT_CLICK)
                listener.onPrevEvent()
            }

            // Long press on prev Event
            ViewUtil.setOnLongListener(prevEvent, LONG_CLICK_DELAY_MS, FirebaseEventsUtil.EventType.HISTORY_BROWSER_PREV_EVENT_LONG_CLICK) {
                VibrationHelper.vibrate(context)
                listener.onPrevEvent()
            }

            nextEvent.setOnClickListener {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.HISTORY_BROWSER_NEXT_EVENT_CLICK)
                listener.onNextEvent()
            }

            // Long press on next Event
            ViewUtil.setOnLongListener(nextEvent, LONG_CLICK_DELAY_MS, FirebaseEventsUtil.EventType.HISTORY_BROWSER_NEXT_EVENT_LONG_CLICK) {
                VibrationHelper.vibrate(context)
                listener.onNextEvent()
            }
        }
    }

    fun setNextEventActionEnabled(enabled: Boolean) {
        // The click gate and the icon tint are set together so a disabled control also looks
        // disabled.
        binding.nextEvent.isEnabled = enabled
        binding.nextEventImage.imageTintList = getActionTint(enabled)
    }

    fun setNextKeyFrameActionEnabled(enabled: Boolean) {
        binding.nextKeyFrame.isEnabled = enabled
        binding.nextKeyFrameImage.imageTintList = getActionTint(enabled)
    }

    fun setPrevEventActionEnabled(enabled: Boolean) {
        binding.prevEvent.isEnabled = enabled
        binding.prevEventImage.imageTintList = getActionTint(enabled)
    }

    fun setPrevKeyFrameActionEnabled(enabled: Boolean) {
        binding.prevKeyFrame.isEnabled = enabled
        binding.prevKeyFrameImage.imageTintList = getActionTint(enabled)
    }

    fun setVideoActionEnabled(enabled: Boolean) {
        binding.videoAction.isEnabled = enabled
        binding.videoActionImage.imageTintList = getActionTint(enabled)
    }

    /**
     * Every callback has an empty default, so implementers override only the actions they handle.
     */
    interface TimelineListener {
        fun onPrevFrame() {}
        fun onNextFrame() {}
        fun onPlayPause() {}
        fun onPrevEvent() {}
        fun onNextEvent() {}
    }

    companion object {
        /**
         * Delay in milliseconds passed to ViewUtil for all four long-press handlers.
         */
        const val LONG_CLICK_DELAY_MS = 200L
    }
}
