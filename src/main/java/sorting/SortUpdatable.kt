package sorting

import com.lornelix.core.model.Sort

/** A page of the bridge devices pager that takes the sort chosen in the host's toolbar. */
interface SortUpdatable {
    fun updateSort(sorts: List<Sort>)
}
