package com.lornelix.bridge_settings.view.metrics

import androidx.lifecycle.ViewModel

import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.core.model.metric.Metric
import com.github.mikephil.charting.data.BarEntry

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class MetricsCalculationModel(
    private val metricTimeStampFormatter: SimpleDateFormat =
        SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault()),
) : ViewModel() {

    /**
     * Each entry's x is its index in the list, not its time, so bars sit evenly spaced and match
     * the labels from generateChartXValues only when every timestamp there parses.
     */
    fun createBarEntryList(metrics: List<Metric>): List<BarEntry?> {
        val result = ArrayList<BarEntry?>()
        var counter = 0
        metrics.forEach { metric ->
            result.add(
                BarEntry(counter.toFloat(), metric.value.toFloat())
            )

            counter++
        }
        return result
    }

    fun generateChartXValues(metrics: List<Metric>, settingItem: BridgeSettingsItem.MetricsItem): List<String> {
        val result: MutableList<String> = ArrayList()
        val formatter = SimpleDateFormat("MM/dd, HH:mm", Locale.getDefault())
        metrics.forEach { metric ->
            metricTimeStampFormatter.parse(metric.timestamp)?.let { date ->
                val timeStamp = date.time + settingItem.utcOffset * 1000
                val formateDay = formatter.format(timeStamp)
                result.add(formateDay)
            }
        }
        return result
    }

    /**
     * Averages the metric values within each time interval of the chart step
     *
     * @param metrics the metrics to filter
     * @param xAxisStartDateTime the start date
     * @param chartStep the chart step
     * @return list with one averaged metric per non-empty time interval
     */
    fun filterMetricData(
        metrics: List<Metric>,
        xAxisStartDateTime: String,
        chartStep: BridgeMetricsFragment.ChartPeriodStep,
    ): List<Metric> {
        val metricsGroupedByTimeFrame = groupMetricsIntoTimeIntervals(metrics, xAxisStartDateTime, chartStep)
        val step = getTimeStep(chartStep)
        val normalizedMetrics: MutableList<Metric> = ArrayList()
        // If the start time cannot be parsed, the result is empty even when metrics exist.
        var currentTimeStamp = metricTimeStampFormatter.parse(xAxisStartDateTime)?.time ?: return normalizedMetrics

        // The clock advances for empty intervals too, so each average is stamped with the start of
        // its own interval: a start of 10:00 with one-hour steps stamps the third group 12:00.
        metricsGroupedByTimeFrame.forEach { metricsPerTimeFrame ->
            if (metricsPerTimeFrame.isNotEmpty()) {
                val sum: Double = metricsPerTimeFrame.fold(0.0) { acc, metric -> acc + metric.value }
                // Size is never zero here because empty groups are skipped above.
                val metricValue: Double = sum / metricsPerTimeFrame.size
                val timestamp = metricTimeStampFormatter.format(currentTimeStamp)
                normalizedMetrics.add(Metric(timestamp, metricValue))
            }
            currentTimeStamp += step
        }

        return normalizedMetrics
    }

    /**
     * Group metrics into time intervals based on the chart step
     *
     * @param metrics the metrics to group
     * @param xAxisStartDateTime the start date
     * @param chartStep the chart step
     * @return list of metrics with format [[List< Metric >]]
     */
    private fun groupMetricsIntoTimeIntervals(
        metrics: List<Metric>,
        xAxisStartDateTime: String,
        chartStep: BridgeMetricsFragment.ChartPeriodStep,
    ): List<List<Metric>> {
        val step = getTimeStep(chartStep)
        val metricsGroupedByTimeFrame: MutableList<List<Metric>> = ArrayList()
        val currentMetricList: MutableList<Metric> = ArrayList()
        // An unparsable start time yields no groups at all.
        var startTimeStampOfRange = metricTimeStampFormatter.parse(xAxisStartDateTime)?.time ?: return metricsGroupedByTimeFrame
        var endTimeStampOfRange = startTimeStampOfRange + step

        // Metrics are expected in ascending time order; a metric earlier than the current range
        // still closes it and moves the range forward.
        metrics.forEach { metric ->
            // Don't register metric with invalid timestamp
            metricTimeStampFormatter.parse(metric.timestamp)?.let { parsedTimeStamp ->
                val metricTimeStamp = parsedTimeStamp.time

                // At this point the timestamp lies outside the current range
                if (startTimeStampOfRange > metricTimeStamp || endTimeStampOfRange <= metricTimeStamp) {
                    val deepCopy: MutableList<Metric> = ArrayList()
                    deepCopy.addAll(currentMetricList)
                    // A copy is stored because currentMetricList is cleared and reused for the
                    // next range.
                    metricsGroupedByTimeFrame.add(deepCopy)
                    currentMetricList.clear()

                    // Advance to the range of this metric, adding empty ranges for any gap in between
                    while (true) {
                        startTimeStampOfRange += step
                        endTimeStampOfRange += step
                        // The break test uses < against the new end, so a metric exactly on that
                        // end moves on to the next range rather than staying in this one.
                        if (parsedTimeStamp.time < endTimeStampOfRange) break
                        metricsGroupedByTimeFrame.add(listOf())
                    }
                }
                currentMetricList.add(metric)
            }
        }

        // The last range is only closed here, since no later metric triggers it.
        if (currentMetricList.isNotEmpty()) {
            val deepCopy: MutableList<Metric> = ArrayList()
            deepCopy.addAll(currentMetricList)
            metricsGroupedByTimeFrame.add(deepCopy)
        }
        return metricsGroupedByTimeFrame
    }

    /**
     * Values are milliseconds as Int; the largest, 168 hours, is 604,800,000 and still fits.
     */
    private fun getTimeStep(chartStep: BridgeMetricsFragment.ChartPeriodStep) = when (chartStep) {
        BridgeMetricsFragment.ChartPeriodStep.OneHour -> 1000 * 60 * 60
        BridgeMetricsFragment.ChartPeriodStep.FourHours -> 1000 * 60 * 60 * 4
        BridgeMetricsFragment.ChartPeriodStep.TwelveHours -> 1000 * 60 * 60 * 12
        BridgeMetricsFragment.ChartPeriodStep.OneDay -> 1000 * 60 * 60 * 24
        BridgeMetricsFragment.ChartPeriodStep.SevenDays -> 1000 * 60 * 60 * 168
    }
}
