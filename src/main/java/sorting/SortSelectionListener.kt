package sorting

import com.lornelix.core.model.Sort

/** A screen that applies the sort options picked in a sort menu. */
interface SortSelectionListener {
    fun onSortSelected(sortOptions: List<Sort>)
}
