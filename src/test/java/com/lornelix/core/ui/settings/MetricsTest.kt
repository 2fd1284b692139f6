/*
 * Checks that a bridge's bandwidth chart shows the seed's metrics. background converts the
 * server's stored data points into the values the chart is expected to draw; the test compares
 * them with the bars, first one bar per point and then, after switching to the 12 h period, with
 * points averaged into shared bars.
 */
package com.lornelix.core.ui.settings

import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.lornelix.core.dashboard.openDockBridgeSettings
import com.lornelix.core.testing.Cloud
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MetricsTest {
    private val server = Cloud.start()

    /** The seed's bridge bandwidth: hourly points of background bytes, as the chart's Mbps. */
    private val background = server.store.all("bridgeMetrics").single { it["target"].asString == "bandwidthBackground" }
        .getAsJsonArray("dataPoints").map { (it.asJsonArray[0].asDouble * 2.1192762586805556E-9).toFloat() }

    @Test
    fun aBridgesBandwidthChartDrawsTheServersPointsAndAveragesThemPerPeriod() {
        val activity = openDockBridgeSettings(server)
        assertNull(Screen.tap(activity, "Bandwidth", false))
        Screen.settle(1500)
        val chart = Screen.find(activity, "chart", { it is BarChart }, { false }).view() as BarChart
        assertEquals(listOf("Received (Mbps)", "Uploaded (Mbps)"), chart.data.dataSets.map { it.label })
        // The first data set is the received series, and list equality requires the same count and
        // order as the stored points.
        assertEquals(background, chart.data.dataSets[0].entries.map { it.y })

        // 12 h: the seed's 10:00 and 11:00 UTC points share a bar, 12:00 starts the next.
        val periods = Screen.find(activity, "period_segment_control", { it is TabLayout }, { false }).view() as TabLayout
        // Tab 1 is the 12 h period; if the first two points were 1.0 and 3.0, bar 0 would be 2.0
        // and bar 1 would be the third point, within 1e-4.
        periods.getTabAt(1)!!.select()
        Screen.settle(300)
        val bars = chart.data.dataSets[0].entries.map { it.y }
        assertEquals(2, bars.size)
        assertEquals((background[0] + background[1]) / 2, bars[0], 1e-4f)
        assertEquals(background[2], bars[1], 1e-4f)
    }
}
