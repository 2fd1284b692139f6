/*
 * Formats chart axis labels with at most two decimals, rounding half up, for example 2.5 becomes
 * "2.5" and 3.0 becomes "3".
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import java.math.RoundingMode
import java.text.DecimalFormat

class DecimalValueFormatter : DefaultValueFormatter(0) {
    private val decimalFormat = DecimalFormat("#.##")

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(value)
    }
}
