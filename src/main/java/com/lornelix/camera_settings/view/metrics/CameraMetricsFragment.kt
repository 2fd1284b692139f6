/*
 * Shows one camera's metrics as a bar chart, with one segmented control picking the metric type
 * and another picking the sampling period. onCreateView inflates the layout, reads the setting
 * item from the navigation arguments and observes viewModel.cameraMetrics. Each emission stores
 * the data in chartMetrics and rebuilds the chart, and so does each tap on either control.
 * setUpChart returns early until chartMetrics is set, so taps made before data arrives only update
 * the selected indices. Orientation is unlocked while the fragment is attached and set back to
 * portrait on detach, and landscape hides the title and the controls.
 */
package com.lornelix.camera_settings.view.metrics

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
import androidx.navigation.fragment.navArgs
import co.ceryle.segmentedbutton.SegmentedButtonGroup
import com.lornelix.core.R
import com.lornelix.camera_settings.WLSettingsHolder
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.view.base.BaseCameraSettingsFragment
import com.lornelix.core.model.metric.ChartMetrics
import com.lornelix.core.model.metric.Metric
import com.lornelix.core.view.AnimatedImageView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

class CameraMetricsFragment : BaseCameraSettingsFragment() {
    private val args: CameraMetricsFragmentArgs by navArgs()
    private lateinit var settingItem: CameraSettingsItem.MetricsItem
    /**
     * Metric index: 0 is bandwidth, 1 is storage, and any other value is delta storage in
     * filterChartData.
     */
    private var currentChartTypeIndex: Int = 0
    private lateinit var typeItems: Array<String>
    /**
     * Period index: 0 to 3 match the labels 1h, 12h, 1d and 7d and the hour gaps in applyStep.
     */
    private var currentChartPeriodIndex: Int = 0
    private lateinit var periodItems: Array<String>
    /**
     * Assigned only by the cameraMetrics observer, which is why setUpChart checks isInitialized
     * before reading it.
     */
    lateinit var chartMetrics: ChartMetrics

    override fun onDetach() {
        // Puts the activity back to portrait as the fragment leaves, undoing the unlock made in
        // onAttach.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lets the activity follow device rotation for as long as this fragment is attached.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the title and the segment holder, and any other orientation shows them
        // again; both calls need the view to exist.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                requireView().findViewById<TextView>(R.id.text_metrics_name).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.segment_holder).visibility = View.GONE
            }
            else -> {
                requireView().findViewById<TextView>(R.id.text_metrics_name).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.segment_holder).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps this instance, together with the selected indices and chartMetrics, when the
        // activity is recreated.
        retainInstance = true

        // Each emission hides the loading spinner by stopping it and setting its alpha to 0, then
        // redraws with the current type and period.
        viewModel.cameraMetrics.observe(this) {
            requireView().findViewById<AnimatedImageView>(R.id.iv_metrics_loading).stopAnimation()
            requireView().findViewById<AnimatedImageView>(R.id.iv_metrics_loading).alpha = 0F
            chartMetrics = it
            setUpChart()
        }

        typeItems = arrayOf(
            getString(R.string.Bandwidth),
            getString(R.string.Storage),
            getString(R.string.DeltaStorage)
        )

        periodItems = arrayOf("1h", "12h", "1d", "7d")

        // The cast throws ClassCastException if the argument is a different CameraSettingsItem
        // subtype.
        settingItem = args.settingItem as CameraSettingsItem.MetricsItem

        rootView = inflater.inflate(R.layout.fragment_camera_metrics, container, false)

        rootView.findViewById<AnimatedImageView>(R.id.iv_metrics_loading).startAnimation()
        rootView.findViewById<ImageView>(R.id.iv_metrics_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        rootView.findViewById<TextView>(R.id.btn_metrics_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        rootView.findViewById<TextView>(R.id.text_metrics_name).text = settingItem.name

        // Both controls start on the first segment, which matches the initial indices of 0.
        rootView.findViewById<SegmentedButtonGroup>(R.id.type_segment_control_layout).setPosition(0, 0)

        rootView.findViewById<SegmentedButtonGroup>(R.id.type_segment_control_layout)
            .setOnClickedButtonListener {
                // it is the position of the clicked segment, used directly as the type index.
                currentChartTypeIndex = it
                setUpChart()
            }

        rootView.findViewById<SegmentedButtonGroup>(R.id.period_segment_control_layout).setPosition(0, 0)

        rootView.findViewById<SegmentedButtonGroup>(R.id.period_segment_control_layout)
            .setOnClickedButtonListener {
                currentChartPeriodIndex = it
                setUpChart()
            }

        return rootView
    }

    private fun setUpChart() {
        if (!this::chartMetrics.isInitialized) {
            return
        }

        val entries = filterChartData()

        val chart = requireView().findViewById<BarChart>(R.id.chart)

        chart.setBorderColor(WLSettingsHolder.wlSettings.wlColors.darkColor)

        chart.xAxis.setLabelRotationAngle(45F)
        chart.xAxis.setLabelCount(5)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.valueFormatter = CustomXValueFormatter()

        chart.axisRight.setDrawAxisLine(false)
        chart.axisRight.setDrawLabels(false)
        chart.axisLeft.valueFormatter = CustomYValueFormatter()

        chart.setScaleYEnabled(false)
        // Maximum horizontal zoom is entry count divided by MIN_BARS_ON_SCREEN using integer
        // division, so full zoom still shows about two bars. For example, 25 entries give 12x, and
        // fewer than 2 entries give 0.
        chart.viewPortHandler.setMaximumScaleX((entries.entryCount / MIN_BARS_ON_SCREEN).toFloat())

        chart.setDrawBorders(false)

        chart.setDoubleTapToZoomEnabled(false)
        chart.setHighlightPerDragEnabled(false)

        chart.setFitBars(true)

        chart.description.isEnabled = false

        entries.setColors(WLSettingsHolder.wlSettings.wlColors.lightColor)

        // A new BarData replaces the previous data on every call, so switching type or period
        // never stacks data sets.
        chart.data = BarData(entries)
        chart.data.setDrawValues(false)

        chart.marker = CustomMarker(context, R.layout.custom_metrics_marker)

        chart.invalidate()
        chart.notifyDataSetChanged()
        chart.visibility = View.VISIBLE
    }

    private fun filterChartData(): BarDataSet {
        // Each branch pairs a metric list with its label and unit; the units are fixed to Mbps or
        // MB.
        return when (currentChartTypeIndex) {
            0 -> {
                BarDataSet(applyStep(chartMetrics.cameraBandwidth), getString(R.string.Bandwidth) + " (Mbps)")
            }
            1 -> {
                BarDataSet(applyStep(chartMetrics.storage), getString(R.string.Storage) + " (MB)")
            }
            else -> {
                BarDataSet(applyStep(chartMetrics.deltaStorage), getString(R.string.DeltaStorage) + " (MB)")
            }
        }
    }

    // Walks the metrics from the end and keeps only those at least one period (in hours) before the last kept one
    private fun applyStep(data: List<Metric>): List<BarEntry> {
        // Hours per period, matching periodItems. An unknown index gives 0, so a metric is kept
        // whenever its timestamp is not later than the last kept one.
        val timeGap = when (currentChartPeriodIndex) {
            0 -> 1.0
            1 -> 12.0
            2 -> 24.0
            3 -> 168.0
            else -> 0.0
        }

        // Mutated inside the filter lambda so that each metric is compared with the most recently
        // kept one, which relies on filter visiting elements in order.
        val savedMetrics = mutableListOf<Metric>()

        // Example with a 12-hour gap and timestamps 0, 6, 12, 18, 24: walking backwards keeps 24,
        // drops 18 (24-12=12 < 18), keeps 12, drops 6 and keeps 0. The final reversed returns
        // ascending order 0, 12, 24.
        return data.reversed().filter {
            if (savedMetrics.isEmpty() || savedMetrics.last().timestampInHours - timeGap >= it.timestampInHours) {
                savedMetrics.add(it)
                true
            } else {
                false
            }
        }.map {
            // x is the timestamp in hours and y is the metric value, both converted to Float for
            // the chart.
            BarEntry(it.timestampInHours.toFloat(), it.value.toFloat())
        }.reversed()
    }

    companion object {
        const val TAG = "CameraMetricsFragment"

        /**
         * Divisor for the zoom limit in setUpChart.
         */
        const val MIN_BARS_ON_SCREEN = 2
    }
}
