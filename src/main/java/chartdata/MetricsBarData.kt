package chartdata

import com.github.mikephil.charting.data.BarData

/** The chart data of one camera metric. */
class MetricsBarData(dataSet: MetricsDataSet) : BarData(dataSet)
