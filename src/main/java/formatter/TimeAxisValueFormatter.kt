package formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Labels an axis whose values are hours since the epoch with their date and time. */
class TimeAxisValueFormatter : ValueFormatter() {
    private val format = SimpleDateFormat("MM/dd, HH:mm", Locale.getDefault())

    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        format.format(Date((value.toDouble() * MILLIS_PER_HOUR).toLong()))

    private companion object {
        const val MILLIS_PER_HOUR = 3_600_000.0
    }
}
