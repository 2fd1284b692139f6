/*
 * Shows a camera's metrics as a bar chart, with one tab row picking the metric type and another
 * picking the time range. onViewCreated wires both tab rows, launches collection of
 * viewModel.metrics and asks the view model to fetch for args.cameraId. A Success result stores
 * the MetricsChart and draws it. Each tab change updates metricType or timeRangeIndex and redraws
 * through setupChart, which gets its data set from buildChartData and the toBarEntries thinning.
 * Rotation is unlocked while attached and locked to portrait on detach, and the tab rows are
 * hidden after a change to landscape.
 */
package com.lornelix.core.ui.settings.camera.view.metrics

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import automation.view.AutomationIdGenerator
import chartdata.MetricsBarData
import chartdata.MetricsDataSet
import com.lornelix.core.R
import com.lornelix.core.component.EenTabLayout
import com.lornelix.core.component.EenToolbar
import app.ui.binding.ChartScreenBinding as FragmentCameraMetricsBinding
import com.lornelix.core.model.metric.Metric
import com.lornelix.core.model.metric.MetricsChart
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.ThrowableResult
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.tabs.TabLayout
import formatter.TimeAxisValueFormatter
import formatter.ValueAxisFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CameraMetricsFragment :
    MainBindingFragment<FragmentCameraMetricsBinding>(FragmentCameraMetricsBinding::inflate, isEdgeToEdge = true) {

    private val args: CameraMetricsFragmentArgs by navArgs()

    /**
     * Scoped to the metrics_graph navigation graph, so it lives while that graph is on the back
     * stack and is shared by the graph's destinations.
     */
    private val viewModel: CameraMetricsViewModel by navGraphViewModels(
        R.id.metrics_graph,
    )

    /**
     * Period tab position, read by toBarEntries; the default of 0 selects the last hour.
     */
    private var timeRangeIndex = 0

    /**
     * Assigned only on a Success result; setupChart checks isInitialized before buildChartData
     * reads it.
     */
    private lateinit var chartMetrics: MetricsChart

    /**
     * Type tab position, read by buildChartData; the default of 0 selects bandwidth.
     */
    private var metricType = 0

    // function to translate list of Metric to list of Chart Entries
    private fun List<Metric>.toBarEntries(): List<BarEntry> {
        // define amount of hours to draw
        val timeRangeBackInHours =
            when (timeRangeIndex) {
                0 -> 1.0 // last hour
                1 -> 12.0 // last 12
                2 -> 24.0 // last 24 hours
                3 -> 168.0 // last week
                else -> 0.0
            }
        // keep only values that are at least the chosen number of hours apart
        val result = mutableListOf<Metric>()
        // result holds the metrics kept so far and acc their entries; a metric is kept only when
        // it lies at least timeRangeBackInHours before the last kept one. For a 1-hour range and
        // timestamps 10, 9.5, 9, 8.2 it keeps 10 (empty list), skips 9.5 (9 < 9.5), keeps 9 (9 >=
        // 9) and skips 8.2 (8 < 8.2). The first metric is always kept, and an empty list gives no
        // entries.
        return toList().fold(mutableListOf<BarEntry>()) { acc, metric ->
            if (result.isEmpty() || result.last().timestampInHours - timeRangeBackInHours >= metric.timestampInHours) {
                result.add(metric)
                acc.add(
                    BarEntry(
                        metric.timestampInHours.toFloat(),
                        metric.value.toFloat(),
                    ),
                )
            }
            acc
        }.toList()
    }

    private fun collectViews() =
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted on the next
            // start; collectLatest also cancels an unfinished handler when a newer result arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Flow: loading animation and chart data
                viewModel.metrics
                    .collectLatest { result: ThrowableResult<MetricsChart> ->
                        // turn off loading
                        binding.progressBar.setLoading(false)
                        // The bar was switched off just above, so only the Loading branch leaves
                        // it showing.
                        when (result) {
                            is ThrowableResult.Success -> {
                                // keep data
                                chartMetrics = result.data
                                // The data must be stored first, because setupChart returns early
                                // while chartMetrics is uninitialized.
                                setupChart()
                            }

                            is ThrowableResult.Error -> {
                                // process error
                                showError(result.throwable)
                            }

                            is ThrowableResult.Loading -> {
                                // show loading
                                binding.progressBar.setLoading(true)
                            }
                        }
                    }
            }
        }

    /**
     * Only back is handled, popping this destination; the other callbacks are empty overrides.
     */
    private val toolbarListener = object : EenToolbar.ToolbarListener {
        override fun onBackClick() {
            findNavController().popBackStack()
        }

        override fun onCustomStartClick() {}
        override fun onSearchClearClick() {}
        override fun onSearchFocusChanged(hasFocus: Boolean) {}
        override fun onSnapshotClick() {}
        override fun onTextButtonClick() {}
        override fun onSearchCancel() {}
    }

    private fun setupTabs() {
        binding.toolbar.setListener(toolbarListener)
        binding.toolbar.headerText = args.name

        binding.typeSegmentControlLayout.addTabListener(
            object : EenTabLayout.TabListener {
                // Selection is forwarded to the reselect handler so both paths set the same state;
                // buildChartData maps position 0 to bandwidth, 1 to storage and any other to delta
                // storage.
                override fun onTabSelected(tab: TabLayout.Tab) = onTabReselected(tab)
                override fun onTabUnselected(tab: TabLayout.Tab) {}

                // A selected or reselected tab sets metricType and redraws the chart.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.run {
                        metricType = tab.position
                        setupChart()
                    }
                }
            },
        )
        // Positions 0 to 3 give 1, 12, 24 and 168 hours in toBarEntries; any other position gives
        // 0.
        binding.periodSegmentControlLayout.addTabListener(
            object : EenTabLayout.TabListener {
                override fun onTabSelected(tab: TabLayout.Tab) = onTabReselected(tab)
                override fun onTabUnselected(tab: TabLayout.Tab) {}

                // A selected or reselected tab sets timeRangeIndex and redraws the chart.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.run {
                        timeRangeIndex = tab.position
                        setupChart()
                    }
                }
            },
        )
    }

    private fun setupChart() {
        val chart = binding.chart
        // Tab events can fire before the first Success arrives, so this returns without drawing.
        if (!::chartMetrics.isInitialized) return
        // Built from the current metricType and timeRangeIndex, so each tab change yields a new
        // data set.
        val metricsDataSet = buildChartData()
        chart.setBorderColor(ContextCompat.getColor(requireContext(), R.color.divider))

        // X axis settings
        chart.xAxis.run {
            labelRotationAngle = 45f
            setLabelCount(5)

            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            valueFormatter = TimeAxisValueFormatter()
        }

        // The right axis keeps neither line nor labels; values are read from the left axis through
        // ValueAxisFormatter.
        chart.axisRight.setDrawAxisLine(false)
        chart.axisRight.setDrawLabels(false)

        chart.axisLeft.valueFormatter = ValueAxisFormatter()
        chart.axisRight.setTextColor(ContextCompat.getColor(chart.context, R.color.divider))
        chart.axisLeft.setTextColor(ContextCompat.getColor(chart.context, R.color.divider))
        chart.xAxis.setTextColor(ContextCompat.getColor(chart.context, R.color.divider))
        chart.legend.setTextColor(ContextCompat.getColor(chart.context, R.color.divider))

        // Switch off vertical zoom
        chart.setScaleYEnabled(false)
        // The horizontal zoom limit comes from the data's largest value, so a yMax of 10 allows at
        // most 5x zoom on X, and the limit never goes below 1x.
        chart.viewPortHandler.setMaximumScaleX((metricsDataSet.yMax / 2).coerceAtLeast(1f))

        chart.setDrawBorders(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setHighlightPerDragEnabled(false)
        chart.setFitBars(true)

        chart.description.isEnabled = false

        metricsDataSet.run {
            highLightColor = ContextCompat.getColor(requireContext(), R.color.live_label)
        }
        // The chart's data is replaced on every call, so a redraw shows only the newly selected
        // type and range.
        chart.data = MetricsBarData(metricsDataSet)
        chart.data.setDrawValues(false)

        chart.run {
            // A new marker is made on each redraw and attached to the chart below.
            val marker = ChartMarkerView(
                this@CameraMetricsFragment.context,
                layoutResource = R.layout.map_marker,
            )
            this.marker = marker
            invalidate()
            animateY()
            // The chart is made visible only after data and marker are set.
            visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unspecified lets the activity rotate while this fragment is attached.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This runs only on a configuration change; at first creation the holder keeps its layout
        // visibility.
        binding.segmentHolder.isVisible = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDetach() {
        // Portrait is restored before super.onDetach, undoing the unlock made in onAttach.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the collector are set up before fetchMetrics is called, and the toolbar
        // title comes from args.name inside setupTabs.
        setupTabs()
        collectViews()
        viewModel.fetchMetrics(args.cameraId)
        AutomationIdGenerator.applyDescriptionIfEnabled(binding.root, "cameras_metrics")
    }

    private fun buildChartData(): MetricsDataSet {
        // A local copy of the field is taken, and the when below branches on it.
        val metricType = metricType
        return when (metricType) {
            // The unit text is appended after the localized label, giving a legend such as the
            // bandwidth label followed by " (Mbps)".
            0 ->
                MetricsDataSet(
                    chartMetrics.bandwidth.toBarEntries(),
                    getString(R.string.settings_camera_bandwidth) + " (Mbps)",
                )

            1 ->
                MetricsDataSet(
                    chartMetrics.storage.toBarEntries(),
                    getString(R.string.settings_camera_storage) + " (MB)",
                )

            else ->
                MetricsDataSet(
                    chartMetrics.deltaStorage.toBarEntries(),
                    getString(R.string.delta_storage) + " (MB)",
                )
        }
    }

    companion object {
        const val ITEM_MARGIN = 8
        const val COLUMN_COUNT = 2
    }
}
