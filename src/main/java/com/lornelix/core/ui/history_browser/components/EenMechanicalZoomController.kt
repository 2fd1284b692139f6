package com.lornelix.core.ui.history_browser.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.MechanicalZoomControlsBinding

/**
 * The mechanical (optical) zoom control of the live view: zoom in, zoom out, auto focus and
 * close. Buttons are reported to the callback as an [Action]; close leaves zoom mode.
 */
class EenMechanicalZoomController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Action { ZOOM_IN, ZOOM_OUT, FOCUS }

    interface ZoomControlListener {
        fun onZoomAction(action: Action)
        fun onResetZoom()
    }

    internal val binding = MechanicalZoomControlsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCallback(callback: ZoomControlListener) = with(binding) {
        mechanicalZoomIn.setOnClickListener { callback.onZoomAction(Action.ZOOM_IN) }
        mechanicalZoomOut.setOnClickListener { callback.onZoomAction(Action.ZOOM_OUT) }
        mechanicalAutoFocus.setOnClickListener { callback.onZoomAction(Action.FOCUS) }
        closeMechanicalZoom.setOnClickListener { callback.onResetZoom() }
    }
}
