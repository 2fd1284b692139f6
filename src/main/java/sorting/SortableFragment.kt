package sorting

import com.lornelix.core.model.Sort
import refresh.RefreshableFragment

/** A page of the dashboard pager that takes the sort chosen in the host's toolbar. */
interface SortableFragment : RefreshableFragment {
    fun applySort(sorts: List<Sort>)
}
