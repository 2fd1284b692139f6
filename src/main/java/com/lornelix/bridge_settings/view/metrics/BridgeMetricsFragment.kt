/*
 * Shows one bridge metric, either bandwidth or storage according to the navigation argument, as a
 * bar chart with two segment controls: one picks which of two metric variants to show and the
 * other picks the period step. Metrics arrive through the base fragment's view model
 * `bridgeMetrics` LiveData. The observer stores them with an x-axis start time, and `setUpChart`
 * then rebuilds the chart from `createChartDataSets`. That method runs each raw series through the
 * activity-scoped `MetricsCalculationModel`, which filters it, turns it into bar entries and
 * produces the x labels. Both segment listeners change the shared `metricType` and
 * `chartPeriodStep` fields and then call `setUpChart` again, so every redraw reads the latest
 * selection.
 */
package com.lornelix.bridge_settings.view.metrics

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import co.ceryle.radiorealbutton.RadioRealButton
import co.ceryle.radiorealbutton.RadioRealButtonGroup
import com.lornelix.bridge_settings.R
import com.lornelix.bridge_settings.WLSettingsHolder
import com.lornelix.bridge_settings.base_settings_ui.BridgeMetricType
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.bridge_settings.view.base.BaseBridgeSettingsFragment
import com.lornelix.core.model.metric.ChartMetrics
import com.lornelix.core.view.AnimatedImageView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class BridgeMetricsFragment : BaseBridgeSettingsFragment() {
    /**
     * The four chart variants, two for each settings type: bandwidth items use CloudBandwidth and
     * MeasuredBandwidth, storage items use Storage and DeltaStorage. The type segment picks the
     * first of each pair at position 0 and the second at position 1.
     */
    enum class MetricType {
        CloudBandwidth,
        MeasuredBandwidth,
        Storage,
        DeltaStorage,
    }

    /**
     * Carries the settings item that the fragment casts to `MetricsItem` in `onCreateView`.
     */
    private val args: BridgeMetricsFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance.
     */
    private val calculationModel: MetricsCalculationModel by activityViewModels()

    /**
     * Position preselected on the type segment; nothing in this class reassigns it, so the type
     * segment always starts at 0.
     */
    private var initialChartTypeIndex: Int = 0

    private lateinit var settingItem: BridgeSettingsItem.MetricsItem
    private lateinit var metricType: MetricType
    /**
     * Passed to `filterMetricData` and to the marker. The default OneHour matches period position
     * 0 for every metric except MeasuredBandwidth.
     */
    private var chartPeriodStep = ChartPeriodStep.OneHour
    private var initialChartPeriodIndex: Int = 0

    /**
     * Set only together with `xAxisStartDateTime`. `setUpChart` checks `isInitialized` on it to
     * choose between drawing bars and showing the no-data text.
     */
    internal lateinit var chartMetrics: ChartMetrics
    private lateinit var xAxisStartDateTime: String
    /**
     * Every branch of `createChartDataSets` reassigns this, and `setUpChart` reads it only after
     * that call, for the marker and the x-axis formatter.
     */
    private lateinit var xValues: List<String>

    /**
     * Period segment position 0 maps to OneHour, or to FourHours for MeasuredBandwidth; positions
     * 1 to 3 map to TwelveHours, OneDay and SevenDays.
     */
    enum class ChartPeriodStep {
        OneHour,
        FourHours,
        TwelveHours,
        OneDay,
        SevenDays,
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Keeps this fragment instance across configuration changes, so the selected type, period
        // and loaded metrics survive recreation.
        retainInstance = true

        // Bound to `viewLifecycleOwner`, so LiveData delivers only once the view lifecycle is
        // started, which is after this method has assigned `settingItem` and returned the view
        // that `requireView` needs.
        getViewModel().bridgeMetrics.observe(viewLifecycleOwner) { metrics ->
            // When the settings item carries no start time, the first background/on-demand
            // sample's timestamp becomes the x-axis origin; without either, the metrics are not
            // charted and the no-data text is shown.
            val startDateTime = settingItem.startTimeStamp ?: metrics.bandwidthBackgroundAndOnDemand.firstOrNull()?.timestamp
            if (startDateTime != null) {
                chartMetrics = metrics
                xAxisStartDateTime = startDateTime
            }
            // The loading indicator is stopped and hidden on every emission, even one without a
            // usable start time; `setUpChart` then falls back to the no-data text if
            // `chartMetrics` was never set.
            requireView().findViewById<AnimatedImageView>(R.id.iv_metrics_loading).stopAnimation()
            requireView().findViewById<AnimatedImageView>(R.id.iv_metrics_loading).alpha = 0f
            setUpChart()
        }

        // Throws ClassCastException if the argument holds any other settings item subtype.
        settingItem = args.settingItem as BridgeSettingsItem.MetricsItem
        rootView = inflater.inflate(R.layout.fragment_bridge_metrics, container, false)
        // The button labels follow the order of the listener below: position 0 shows Cloud or
        // Storage, and position 1 shows Measured or DeltaStorage.
        if (settingItem.type == BridgeMetricType.BANDWIDTH) {
            metricType = MetricType.CloudBandwidth
            rootView.findViewById<RadioRealButton>(R.id.type_button_option_one).text = getString(R.string.Cloud)
            rootView.findViewById<RadioRealButton>(R.id.type_button_option_two).text = getString(R.string.Measured)
        } else if (settingItem.type == BridgeMetricType.STORAGE) {
            metricType = MetricType.Storage
            rootView.findViewById<RadioRealButton>(R.id.type_button_option_one).text = getString(R.string.Storage)
            rootView.findViewById<RadioRealButton>(R.id.type_button_option_two).text = getString(R.string.DeltaStorage)
        }
        rootView.findViewById<TextView>(R.id.text_metrics_name).text = settingItem.name
        rootView.findViewById<AnimatedImageView>(R.id.iv_metrics_loading).startAnimation()

        // The back arrow and the back text both run the activity's back handling.
        rootView.findViewById<ImageView>(R.id.iv_metrics_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        rootView.findViewById<TextView>(R.id.btn_metrics_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        // default selection for chart segment controllers.
        rootView.findViewById<RadioRealButtonGroup>(R.id.type_segment_control_layout).setPosition(initialChartTypeIndex, true)
        // For bandwidth items, measured data uses four hours as its shortest step. Switching type
        // relabels the first period button and moves a OneHour or FourHours selection to the
        // matching step. For example, with OneHour selected, tapping Measured sets FourHours, and
        // tapping Cloud again restores OneHour; TwelveHours and longer steps stay as they are.
        rootView.findViewById<RadioRealButtonGroup>(R.id.type_segment_control_layout).setOnClickedButtonListener { _, position ->
            when (position) {
                0 -> {
                    metricType = if (settingItem.type == BridgeMetricType.BANDWIDTH) {
                        rootView.findViewById<RadioRealButton>(R.id.time_step_interval_one_hr).text = "1h"
                        if (chartPeriodStep == ChartPeriodStep.FourHours) {
                            chartPeriodStep = ChartPeriodStep.OneHour
                        }
                        MetricType.CloudBandwidth
                    } else {
                        MetricType.Storage
                    }
                }

                1 -> {
                    metricType = if (settingItem.type == BridgeMetricType.BANDWIDTH) {
                        rootView.findViewById<RadioRealButton>(R.id.time_step_interval_one_hr).text = "4h"
                        if (chartPeriodStep == ChartPeriodStep.OneHour) {
                            chartPeriodStep = ChartPeriodStep.FourHours
                        }
                        MetricType.MeasuredBandwidth
                    } else {
                        MetricType.DeltaStorage
                    }
                }

                else -> { }
            }

            setUpChart()
        }

        rootView.findViewById<RadioRealButtonGroup>(R.id.period_segment_control_layout).setPosition(initialChartPeriodIndex, true)
        // Position 0 yields FourHours for MeasuredBandwidth, which matches the "4h" label set by
        // the type listener.
        rootView.findViewById<RadioRealButtonGroup>(R.id.period_segment_control_layout).setOnClickedButtonListener { _, position ->
            when (position) {
                0 -> {
                    chartPeriodStep = if (metricType != MetricType.MeasuredBandwidth) {
                        ChartPeriodStep.OneHour
                    } else {
                        ChartPeriodStep.FourHours
                    }
                }

                1 -> chartPeriodStep = ChartPeriodStep.TwelveHours
                2 -> chartPeriodStep = ChartPeriodStep.OneDay
                3 -> chartPeriodStep = ChartPeriodStep.SevenDays
            }

            setUpChart()
        }

        return rootView
    }

    /**
     * Lets the activity rotate freely while this fragment is attached; `onDetach` puts the
     * portrait lock back.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onDetach() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDetach()
    }

    /**
     * In landscape the title and the segment controls are removed from the layout with GONE, so
     * the chart takes their space; portrait shows them again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<TextView>(R.id.text_metrics_name).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.segment_holder).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.text_metrics_name).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.segment_holder).visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the chart from the current `metricType`, `chartPeriodStep` and `chartMetrics`. Any
     * highlight is cleared first so a marker cannot stay on an entry from the previous data.
     * Without metrics, the method only makes the chart visible and returns, so its no-data text is
     * shown.
     */
    private fun setUpChart() {
        requireView().findViewById<BarChart>(R.id.chart).setNoDataText(
            getString(R.string.NoBridgeMetricsInformationAvailable),
        )
        requireView().findViewById<BarChart>(R.id.chart).highlightValue(null)
        if (::chartMetrics.isInitialized) {
            val chartDataSets = createChartDataSets()
            if (chartDataSets.isNotEmpty()) {
                requireView().findViewById<BarChart>(R.id.chart).data = BarData(chartDataSets)
                (requireView().findViewById<BarChart>(R.id.chart).data as BarData).setDrawValues(false)

                // A new marker is built on every call and given the same x labels, data, metric
                // type and period step as the chart, so its popup describes the bars currently
                // drawn.
                val marker = CustomMarker(context, R.layout.custom_bridge_metrics_marker)
                marker.setXValues(xValues)
                marker.setBarData(requireView().findViewById<BarChart>(R.id.chart).data)
                marker.setMetricType(metricType)
                marker.setChartPeriodStep(chartPeriodStep)
                requireView().findViewById<BarChart>(R.id.chart).marker = marker
                requireView().findViewById<BarChart>(R.id.chart).setBorderColor(WLSettingsHolder.wlSettings.wlColors.darkColor)
                // Granularity 1 keeps the axis on whole x values, and `IndexAxisValueFormatter`
                // maps each one to the `xValues` entry at that index; at most about five labels
                // are drawn, rotated -45 degrees.
                requireView().findViewById<BarChart>(R.id.chart).xAxis.setLabelRotationAngle(-45f)
                requireView().findViewById<BarChart>(R.id.chart).xAxis.setLabelCount(5)
                requireView().findViewById<BarChart>(R.id.chart).xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                requireView().findViewById<BarChart>(R.id.chart).xAxis.setDrawGridLines(false)
                requireView().findViewById<BarChart>(R.id.chart).xAxis.setGranularity(1f)
                requireView().findViewById<BarChart>(R.id.chart).xAxis.setValueFormatter(IndexAxisValueFormatter(xValues))
                requireView().findViewById<BarChart>(R.id.chart).axisRight.setDrawAxisLine(false)
                requireView().findViewById<BarChart>(R.id.chart).axisRight.setDrawLabels(false)
                requireView().findViewById<BarChart>(R.id.chart).axisRight.setDrawGridLines(false)

                requireView().findViewById<BarChart>(R.id.chart).axisLeft.setValueFormatter(CustomYValueFormatter())
                // Every metric except DeltaStorage pins the left axis at 0. For DeltaStorage the
                // minimum is reset to automatic, so the axis follows the lowest value in the data.
                if (metricType != MetricType.DeltaStorage) { requireView().findViewById<BarChart>(R.id.chart).axisLeft.setAxisMinimum(0f) } else { requireView().findViewById<BarChart>(R.id.chart).axisLeft.resetAxisMinimum() }
                requireView().findViewById<BarChart>(R.id.chart).setDrawBorders(false)
                requireView().findViewById<BarChart>(R.id.chart).isDoubleTapToZoomEnabled = false
                requireView().findViewById<BarChart>(R.id.chart).isHighlightPerDragEnabled = false
                requireView().findViewById<BarChart>(R.id.chart).setFitBars(true)
                requireView().findViewById<BarChart>(R.id.chart).legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                requireView().findViewById<BarChart>(R.id.chart).legend.yOffset = 5f
                requireView().findViewById<BarChart>(R.id.chart).description.isEnabled = false
                // CloudBandwidth and Storage produce two data sets, coloured dark then light in
                // the order `createChartDataSets` builds them; MeasuredBandwidth and DeltaStorage
                // produce one, coloured light.
                if (chartDataSets.size == 2) {
                    (chartDataSets[0] as BarDataSet).setColors(
                        *intArrayOf(
                            WLSettingsHolder.wlSettings.wlColors.darkColor,
                        ),
                    )
                    (chartDataSets[1] as BarDataSet).setColors(
                        *intArrayOf(
                            WLSettingsHolder.wlSettings.wlColors.lightColor,
                        ),
                    )
                } else {
                    (chartDataSets[0] as BarDataSet).setColors(
                        *intArrayOf(
                            WLSettingsHolder.wlSettings.wlColors.lightColor,
                        ),
                    )
                }
            }
        } else {
            requireView().findViewById<BarChart>(R.id.chart).visibility = View.VISIBLE
            return
        }
        // Reached after new data is applied; redraws the chart and lets it recompute from its
        // current data.
        requireView().findViewById<BarChart>(R.id.chart).invalidate()
        requireView().findViewById<BarChart>(R.id.chart).notifyDataSetChanged()
        requireView().findViewById<BarChart>(R.id.chart).visibility = View.VISIBLE
    }

    /**
     * Requires `chartMetrics` and `xAxisStartDateTime`, which `setUpChart` checks first. Each
     * branch filters every series it uses from `xAxisStartDateTime` with the current step,
     * converts it to bar entries and derives `xValues` from its first or only filtered series. The
     * result holds two data sets for CloudBandwidth and Storage and one for the other types.
     */
    private fun createChartDataSets(): List<IBarDataSet> {
        return when (metricType) {
            MetricType.CloudBandwidth -> {
                val bandwidthBackgroundAndOnDemandFullDataSet = calculationModel.filterMetricData(
                    chartMetrics.bandwidthBackgroundAndOnDemand,
                    xAxisStartDateTime,
                    chartPeriodStep,
                )
                val bandwidthBackgroundAndOnDemandBarData = calculationModel.createBarEntryList(bandwidthBackgroundAndOnDemandFullDataSet)
                // The realtime series is filtered and converted the same way, but the x labels
                // come only from the background/on-demand series, so both bar sets share those
                // labels.
                val bandwidthRealtimeBarData = calculationModel.filterMetricData(chartMetrics.bandwidthRealtime, xAxisStartDateTime, chartPeriodStep)
                val bandwidthRealtimeFullDataSet = calculationModel.createBarEntryList(bandwidthRealtimeBarData)
                xValues = calculationModel.generateChartXValues(bandwidthBackgroundAndOnDemandFullDataSet, settingItem)
                // The order of this list decides the colours in `setUpChart`: background/on-demand
                // is dark and realtime is light. The label text with its unit is what the legend
                // shows.
                val bandwidthBackgroundAndOnDemandBarDataSet = BarDataSet(bandwidthBackgroundAndOnDemandBarData, getString(R.string.BackgroundOn_Demand) + " (Mbps)")
                val bandwidthRealtimeBarDataSet = BarDataSet(bandwidthRealtimeFullDataSet, getString(R.string.Realtime) + " (Mbps)")
                mutableListOf(bandwidthBackgroundAndOnDemandBarDataSet, bandwidthRealtimeBarDataSet)
            }

            MetricType.MeasuredBandwidth -> {
                val measuredBandwidthDataSet = calculationModel.filterMetricData(chartMetrics.measuredBandwidth, xAxisStartDateTime, chartPeriodStep)
                val measuredBandwidthBarData = calculationModel.createBarEntryList(measuredBandwidthDataSet)
                xValues = calculationModel.generateChartXValues(measuredBandwidthDataSet, settingItem)
                val measuredBandwidthBarDataSet = BarDataSet(measuredBandwidthBarData, getString(R.string.MeasuredBandwidth) + " (Mbps)")
                mutableListOf(measuredBandwidthBarDataSet)
            }

            MetricType.Storage -> {
                val availableStorageSet = calculationModel.filterMetricData(chartMetrics.availableStorage, xAxisStartDateTime, chartPeriodStep)
                val availableStorageBarData = calculationModel.createBarEntryList(availableStorageSet)
                val storageUsedDataSet = calculationModel.filterMetricData(chartMetrics.storageUsed, xAxisStartDateTime, chartPeriodStep)
                val storageUsedUsedBarData = calculationModel.createBarEntryList(storageUsedDataSet)
                // X labels come from the available-storage series; the used-storage bars are drawn
                // against them.
                xValues = calculationModel.generateChartXValues(availableStorageSet, settingItem)
                val availableStorageBarDataSet = BarDataSet(availableStorageBarData, getString(R.string.StorageAvailable) + " (GB)")
                val storageUsedBarDataSet = BarDataSet(storageUsedUsedBarData, getString(R.string.Used) + " (GB)")
                mutableListOf(availableStorageBarDataSet, storageUsedBarDataSet)
            }

            MetricType.DeltaStorage -> {
                val bridgeDeltaStorageSet = calculationModel.filterMetricData(chartMetrics.bridgeDeltaStorage, xAxisStartDateTime, chartPeriodStep)
                val bridgeDeltaStorageData = calculationModel.createBarEntryList(bridgeDeltaStorageSet)
                xValues = calculationModel.generateChartXValues(bridgeDeltaStorageSet, settingItem)
                // Delta storage is labelled in MB, while the other storage chart is labelled in
                // GB.
                val bridgeDeltaStorageBarDataSet = BarDataSet(bridgeDeltaStorageData, getString(R.string.DeltaStorage) + " (MB)")
                mutableListOf(bridgeDeltaStorageBarDataSet)
            }
        }
    }

    companion object {
        /**
         * Fixed identifier string for this fragment.
         */
        const val TAG = "BridgeMetricsFragment"
    }
}
