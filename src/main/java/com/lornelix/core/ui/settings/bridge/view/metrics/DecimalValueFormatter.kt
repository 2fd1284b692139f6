package com.lornelix.core.ui.settings.bridge.view.metrics

import com.github.mikephil.charting.components.AxisBase as a_2
import com.github.mikephil.charting.formatter.DefaultValueFormatter as l_2
import java.math.RoundingMode
import java.text.DecimalFormat

class DecimalValueFormatter : l_2(0) {
    private val decimalFormat = DecimalFormat("#.##")

    /**
     * Rounds half up to at most two decimals and drops trailing zeros. For example, 2.345 gives
     * "2.35" and 3.0 gives "3".
     */
    override fun getAxisLabel(value: Float, axis: a_2?): String {
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(value)
    }
}
