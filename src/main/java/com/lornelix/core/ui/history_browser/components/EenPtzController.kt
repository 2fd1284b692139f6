package com.lornelix.core.ui.history_browser.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.PtzControlsBinding
import com.lornelix.core.util.FirebaseEventsUtil
import tracking.PtzTracking

/**
 * The PTZ pad of the live view: four direction arrows, zoom in/out and close. Each button is
 * reported to the listener as an [Action] (and logged with the screen's [PtzTracking] event);
 * close asks the listener to leave PTZ mode.
 */
class EenPtzController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Action { UP, DOWN, RIGHT, LEFT, ZOOM_IN, ZOOM_OUT }

    interface PtzControlListener {
        fun onPtzAction(view: View, action: Action)
        fun onResetPtz()
    }

    internal val binding = PtzControlsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setListener(listener: PtzControlListener, tracking: PtzTracking? = null) = with(binding) {
        listOf(
            ptzUp to (Action.UP to tracking?.upEvent),
            ptzDown to (Action.DOWN to tracking?.downEvent),
            ptzLeft to (Action.LEFT to tracking?.leftEvent),
            ptzRight to (Action.RIGHT to tracking?.rightEvent),
            ptzPlus to (Action.ZOOM_IN to tracking?.zoomInEvent),
            ptzMinus to (Action.ZOOM_OUT to tracking?.zoomOutEvent),
        ).forEach { (view, actionAndEvent) ->
            val (action, event) = actionAndEvent
            view.setOnClickListener {
                event?.let { FirebaseEventsUtil.logEvent(it) }
                listener.onPtzAction(it, action)
            }
        }
        ptzClose.setOnClickListener { listener.onResetPtz() }
    }
}
