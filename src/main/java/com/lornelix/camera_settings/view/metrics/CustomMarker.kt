/*
 * Chart marker that, when a data point is highlighted, shows the point's x value as a time and its
 * y value as a number, drawn centred above the point.
 */
package com.lornelix.camera_settings.view.metrics

import android.content.Context
import android.widget.TextView
import com.lornelix.core.R
import com.lornelix.core.util.formatFromHours
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.math.RoundingMode
import java.text.DecimalFormat

class CustomMarker(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    override fun refreshContent(e: Entry, highlight: Highlight?) {

        val timeStampTextView: TextView = rootView.findViewById(R.id.metric_timestamp)
        timeStampTextView.text = e.x.formatFromHours()

        // Keeps at most three decimals, rounded half up, so 2.34567 shows as 2.346 and 2.0 shows
        // as 2.
        val df = DecimalFormat("#.###")
        df.roundingMode = RoundingMode.HALF_UP

        val metricValueTextView: TextView = rootView.findViewById(R.id.metric_value)
        metricValueTextView.text = df.format(e.y)

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centres the marker over the point and lifts it by its full height; a width of 121 gives
        // an x offset of -60 through integer division.
        return MPPointF((-(width / 2)).toFloat(), -height.toFloat())
    }

}
