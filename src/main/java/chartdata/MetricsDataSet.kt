package chartdata

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/** The bars of one camera metric, labelled with its name and unit. */
class MetricsDataSet(entries: List<BarEntry>, label: String) : BarDataSet(entries, label)
