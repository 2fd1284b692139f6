package formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.math.RoundingMode
import java.text.DecimalFormat

/** Labels a value axis with at most two decimals, rounded half up. */
class ValueAxisFormatter : ValueFormatter() {
    private val format = DecimalFormat("#.##").apply { roundingMode = RoundingMode.HALF_UP }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String = format.format(value)
}
