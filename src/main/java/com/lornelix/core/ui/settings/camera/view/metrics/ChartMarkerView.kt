/*
 * Draws the popup marker over a highlighted chart point, showing the point's x value as a date and
 * its y value as a number. The chart library calls refreshContent with the highlighted entry
 * before it draws, and it uses getOffset to position the marker.
 */
package com.lornelix.core.ui.settings.camera.view.metrics

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lornelix.core.R
import com.lornelix.core.util.formatFloatAsDate
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.math.RoundingMode
import java.text.DecimalFormat

@SuppressLint("ViewConstructor")
class ChartMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        rootView.findViewById<TextView>(R.id.charts_marker_tv_date).text = formatFloatAsDate(e.x)

        // Keeps up to three decimals with half-up rounding and drops trailing zeros; for example,
        // 12.3456 becomes 12.346 and 5.0 becomes 5.
        val df = DecimalFormat("#.###")
        df.roundingMode = RoundingMode.HALF_UP
        rootView.findViewById<TextView>(R.id.charts_marker_tv_percentage).text = df.format(e.y)

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Shifting left by half the width and up by the full height places the marker's bottom
        // centre on the touched point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
