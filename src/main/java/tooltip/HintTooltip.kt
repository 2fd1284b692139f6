package tooltip

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A short hint shown in a popup over [anchor]. It closes when tapped, or after
 * [TooltipArgs.duration] milliseconds unless that is negative.
 */
class HintTooltip(
    private val anchor: View,
    private val args: TooltipArgs,
) {
    /** Supplies the hint text when the tooltip is shown. */
    fun interface Config {
        fun text(): String
    }

    data class TooltipArgs(
        val text: Config,
        val duration: Long = DEFAULT_DURATION,
    )

    private var popup: PopupWindow? = null

    fun show() {
        val textView = TextView(anchor.context).apply {
            text = args.text.text()
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        val window = PopupWindow(
            textView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply { isOutsideTouchable = true }
        textView.setOnClickListener { dismiss() }
        popup = window
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        if (args.duration >= 0) {
            anchor.postDelayed({ dismiss() }, args.duration)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    companion object {
        const val DEFAULT_DURATION = 3000L
    }
}
