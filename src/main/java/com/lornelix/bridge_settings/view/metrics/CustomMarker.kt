/*
 * Fills a chart popup for a highlighted bar with a value line that depends on the metric type and
 * with the time range that the bar's x label covers. The owner must set metricType and
 * chartPeriodStep before any refresh, because they are lateinit. It must also fill xValues so that
 * every bar's x position indexes one label. The popup is drawn above and to the left of the
 * touched point.
 */
package com.lornelix.bridge_settings.view.metrics

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lornelix.bridge_settings.R
import com.lornelix.bridge_settings.view.metrics.BridgeMetricsFragment.ChartPeriodStep
import com.lornelix.bridge_settings.view.metrics.BridgeMetricsFragment.ChartPeriodStep.*
import com.lornelix.bridge_settings.view.metrics.BridgeMetricsFragment.MetricType
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointF
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomMarker(
  context: Context?,
  layoutResource: Int
) : MarkerView(context, layoutResource) {
  var xValues: List<String> = listOf()
  var barData: BarData = BarData()
  lateinit var metricType: MetricType
  lateinit var chartPeriodStep: ChartPeriodStep

  override fun refreshContent(e: Entry, highlight: Highlight?) {
    // x is truncated to an Int index, so an x past the end of xValues throws.
    val xVal: String = xValues[e.x.toInt()]
    // "#.##" keeps at most two decimals and drops trailing zeros, so 12.456 shows as "12.46" and
    // 3.0 shows as "3".
    val df = DecimalFormat("#.##")
    df.roundingMode = RoundingMode.HALF_UP
    var text = when(metricType) {
      MetricType.CloudBandwidth -> {
        // Two datasets: background/on-demand and realtime bandwidth
        if(barData.dataSetCount == 2) {
          // Each dataset is searched by the touched x, so both values are shown whichever of the
          // two bars was touched.
          val backgroundOnDemandY: Float = (barData.dataSets[0] as IBarDataSet).getEntryForXValue(e.x, e.y).y
          val realTimeY: Float = (barData.dataSets[1] as IBarDataSet).getEntryForXValue(e.x, e.y).y
          "${context.getString(R.string.BackgroundOn_Demand)}: ${df.format(backgroundOnDemandY)} Mbps\n" +
              "${context.getString(R.string.Realtime)}: ${df.format(realTimeY)} Mbps"
        }
        else {
          "${df.format(e.y)}"
        }
      }
      MetricType.Storage -> {
        // Two datasets: total storage and used storage
        if(barData.dataSetCount == 2) {
          val y0 = (barData.dataSets[0] as IBarDataSet).getEntryForXValue(e.x, e.y).y
          val y1 = (barData.dataSets[1] as IBarDataSet).getEntryForXValue(e.x, e.y).y
          // The first dataset is the total, so available space is total minus used: 100 and 40
          // show 60 GB available and 40 GB used.
          val openStorage = df.format(y0 - y1)
          val used = df.format(y1)
          "${context.getString(R.string.StorageAvailable)}: $openStorage GB\n" +
              "${context.getString(R.string.Used)}: $used GB"
        }
        else {
          "${df.format(e.y)}"
        }
      }
      MetricType.MeasuredBandwidth -> "${context.getString(R.string.Measured)}: ${df.format(e.y)} Mbps"
      MetricType.DeltaStorage -> "${context.getString(R.string.DeltaStorage)}: ${df.format(e.y)} MB"
      else -> ""
    }

    val timeStampText = createTimeStampText(xVal)

    rootView.findViewById<TextView>(R.id.metric_timestamp).text = timeStampText
    rootView.findViewById<TextView>(R.id.metric_value).text = text
    // The super call comes after the text is set, so the marker is measured with its new content.
    super.refreshContent(e, highlight)
  }

  /**
   * Shows the date - time range that the measurement falls in instead of the bare x value label.
   */
  @SuppressLint("SimpleDateFormat")
  private fun createTimeStampText(xValue: String) : String {
    val df = SimpleDateFormat("MM/dd, HH:mm", Locale.getDefault())
    val hr = SimpleDateFormat("HH:mm", Locale.getDefault())
    // Labels must be in "MM/dd, HH:mm" form, otherwise parse throws a ParseException.
    val measurementPeriodStartDate = df.parse(xValue)

    if (measurementPeriodStartDate != null) {
      val t = measurementPeriodStartDate.time
      var timeInMillis = 0

      // Each step adds its length minus one minute, so the range ends on the period's last minute:
      // a OneHour bar labelled 05/03, 14:00 shows "05/03, 14:00 - 14:59".
      when (chartPeriodStep) {
        OneHour -> timeInMillis = 59 * 60 * 1000 // 59 minutes
        FourHours -> timeInMillis = 239 * 60 * 1000 // 3 hours, 59 minutes
        TwelveHours -> timeInMillis = 719 * 60 * 1000 // 11 hours, 59 minutes
        OneDay -> timeInMillis = 23 * 3600 * 1000 + 59 * 60 * 1000 // 23 hours, 59 minutes
        SevenDays -> timeInMillis = 6 * 24 * 3600 * 1000 + 23 * 3600 * 1000 + 59 * 60 * 1000 // 6 days, 23 hours, 59 minutes
      }

      val newDate = Date(t + timeInMillis)
      // Only the seven-day step repeats the date at the end. The other steps show just the end
      // time.
      return if (chartPeriodStep == SevenDays) {
        "$xValue - ${df.format(newDate)}"
      }
      else {
        "$xValue - ${hr.format(newDate)}"
      }
    }
    else {
      return xValue
    }
  }

  /**
   * Negative width and height place the marker's bottom-right corner on the highlighted point.
   */
  override fun getOffset(): MPPointF {
    return MPPointF((-width).toFloat(), (-height).toFloat())
  }
}
