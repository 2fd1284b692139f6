/*
 * Draws the tooltip that MPAndroidChart shows over a highlighted bar on the bridge metrics chart.
 * refreshContent formats the highlighted value according to metricType. For storage and cloud
 * bandwidth with two data sets, it looks up both sets at the touched x. formatTimeRange expands a
 * start label such as "03/14, 10:00" into a range that ends one minute before the next chart step.
 * The owner must assign metricType and chartPeriodStep, and barData for two-set charts, before the
 * marker is used, because the two lateinit fields throw if they are read while unset.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.lornelix.core.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.MPPointF
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("ViewConstructor")
class BridgeMetricsMarkerView(context: Context?, layoutResource: Int) :
    MarkerView(context, layoutResource) {

    /**
     * Defaults to an empty BarData, so dataSetCount is 0 and the two-set branches fall back to the
     * plain value until the chart's data is assigned.
     */
    var barData: BarData = BarData()
    lateinit var metricType: BridgeMetricsFragment.MetricType
    lateinit var chartPeriodStep: BridgeMetricsFragment.ChartPeriodStep
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // The pattern "#.##" with HALF_UP keeps at most two decimals and drops trailing zeros, for
        // example 1.237 becomes "1.24" and 6.50 becomes "6.5".
        val decimalFormat = DecimalFormat("#.##")
        decimalFormat.roundingMode = RoundingMode.HALF_UP

        val content = when(metricType) {
            BridgeMetricsFragment.MetricType.Storage ->  {
                // With two data sets the first holds the total and the second the available
                // amount. For example, first 10.0 and second 3.5 give "used 6.5 GB, available 3.5
                // GB".
                if (barData.dataSetCount == 2) {
                    val dataSetOne = barData.dataSets[0] as IBarDataSet
                    val dataSetTwo = barData.dataSets[1] as IBarDataSet
                    // Looks up each set at the touched x rather than using e alone, because e
                    // belongs to only one of the two stacked sets.
                    val valueOne = dataSetOne.getEntryForXValue(e.x, e.y).y
                    val valueTwo = dataSetTwo.getEntryForXValue(e.x, e.y).y

                    val stringUsed = context.getString(R.string.storage_used)
                    val usedValue = decimalFormat.format(valueOne - valueTwo)

                    val stringAvailable = context.getString(R.string.storage_available)
                    val availableValue = decimalFormat.format(valueTwo)

                    "$stringUsed: $usedValue GB\n" + "$stringAvailable: $availableValue GB"
                } else decimalFormat.format(e.y)
            }
            BridgeMetricsFragment.MetricType.CloudBandwidth -> {
                // The first set is shown as received and the second as uploaded, each in Mbps,
                // with no subtraction.
                if (barData.dataSetCount == 2) {
                    val dataSetOne = barData.dataSets[0] as IBarDataSet
                    val dataSetTwo = barData.dataSets[1] as IBarDataSet
                    val valueOne = dataSetOne.getEntryForXValue(e.x, e.y).y
                    val valueTwo = dataSetTwo.getEntryForXValue(e.x, e.y).y

                    val stringReceived = context.getString(R.string.bridge_cloud_bandwidth_received)
                    val receivedValue = decimalFormat.format(valueOne)

                    val stringUploaded = context.getString(R.string.bridge_cloud_bandwidth_uploaded)
                    val uploadedValue = decimalFormat.format(valueTwo)

                    "$stringReceived: $receivedValue Mbps\n" + "$stringUploaded: $uploadedValue Mbps"
                } else decimalFormat.format(e.y)
            }
            BridgeMetricsFragment.MetricType.DeltaStorage -> {
                val format = decimalFormat.format(e.y)
                "${context.getString(R.string.storage)}: $format MB"
            }
            BridgeMetricsFragment.MetricType.MeasuredBandwidth -> {
                val format = decimalFormat.format(e.y)
                "${context.getString(R.string.bridge_cloud_bandwidth)}: $format Mbps"
            }
        }

        // Sets the text before calling super, which lets the marker lay itself out with the new
        // content.
        rootView.findViewById<TextView>(R.id.tvContent).text = content
        super.refreshContent(e, highlight)
    }

    /**
     * Shifts the marker left and up by its own width and height, so it sits above and to the left
     * of the touched point.
     */
    override fun getOffset() = MPPointF(-width.toFloat(), -height.toFloat())

    // Appends the end of the period (one minute before the next step) to the start label.
    @Throws(ParseException::class)
    fun formatTimeRange(input: String?): String {
        var formattedDate = input

        // The labels carry no year, so the parsed date falls in the formatter's default year. Only
        // the time of day and the day offsets are used.
        val inputFormat = SimpleDateFormat("MM/dd, HH:mm", Locale.getDefault())
        val outputFormat: Format = SimpleDateFormat("HH:mm", Locale.getDefault())

        // A null input throws NullPointerException here, and a label that does not match "MM/dd,
        // HH:mm" throws ParseException.
        val startDate = inputFormat.parse(formattedDate!!)
        if (startDate != null) {
            // Each duration is one step minus one minute, in milliseconds. The largest, for
            // SevenDays, is about 604.7 million, which fits in Int.
            val timeToAdd = when(chartPeriodStep) {
                BridgeMetricsFragment.ChartPeriodStep.OneHour -> 59 * 60 * 1000
                BridgeMetricsFragment.ChartPeriodStep.TwelveHours -> 11 * 60 * 60 * 1000 + 59 * 60 * 1000
                BridgeMetricsFragment.ChartPeriodStep.OneDay -> 23 * 60 * 60 * 1000 + 59 * 60 * 1000
                BridgeMetricsFragment.ChartPeriodStep.SevenDays -> 6 * 24 * 60 * 60 * 1000 + 23 * 60 * 60 * 1000 + 59 * 60 * 1000
            }

            val endTime = startDate.time + timeToAdd

            // For example "03/14, 10:00" gives "03/14, 10:00 - 10:59" for OneHour. For SevenDays
            // it gives "03/14, 10:00 - 03/21, 09:59", where the full date is kept because the end
            // falls on another day.
            val step = if (chartPeriodStep == BridgeMetricsFragment.ChartPeriodStep.SevenDays) {
                " - ${inputFormat.format(endTime)}"
            } else {
                " - ${outputFormat.format(endTime)}"
            }

            formattedDate += step
        }

        return formattedDate
    }
}
