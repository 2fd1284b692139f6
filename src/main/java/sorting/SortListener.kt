package sorting

import com.lornelix.core.model.Sort
import refresh.RefreshListener

/**
 * A list that re-sorts when the sort options change; it takes the sort of both hosts (dashboard
 * pager and bridge devices pager) and their refresh requests.
 */
interface SortListener : SortableFragment, SortUpdatable, RefreshListener {
    fun onSortOptionsChanged(sortOptions: List<Sort>)

    fun onSortCleared() = Unit

    override fun onRefresh() = Unit

    override fun applySort(sorts: List<Sort>) = onSortOptionsChanged(sorts)

    override fun updateSort(sorts: List<Sort>) = onSortOptionsChanged(sorts)
}
