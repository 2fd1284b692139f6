/*
 * Builds the multi-selection list used to filter by event type. Each raw type becomes an entry
 * with a readable name and keeps the raw value as its reference, and all entries sit under one
 * group with a select-all option.
 */
package com.lornelix.core.use_case.history_browser

import com.lornelix.core.component.select.EenMultiSelectionRecyclerView
import com.lornelix.core.model.history_browser.EventTypeRawWrapper
import com.lornelix.core.ui.history_browser.EventTypeLibrary

class CreateEventTypeFilterDataUseCase(private val library: EventTypeLibrary = EventTypeLibrary) {

    fun createFilterData(
        groupName: String,
        types: List<EventTypeRawWrapper>
    ): List<EenMultiSelectionRecyclerView.Item> {
        val entries = types.map { eventType ->
            EenMultiSelectionRecyclerView.Entry(
                name = library.findByRaw(eventType.raw)?.name ?: eventType.raw,
                selected = eventType.selected,
                reference = eventType.raw
            )
        }
        // The result always holds exactly one group. With an empty types list, all() is true, so
        // an empty group counts as selected.
        return listOf(
            EenMultiSelectionRecyclerView.GroupWithSelectAll(
                name = groupName,
                selected = entries.all { it.selected },
                entries = entries.sortedWith(EventNameComparator())
            )
        )
    }

    private class EventNameComparator : Comparator<EenMultiSelectionRecyclerView.Entry> {
        override fun compare(
            o1: EenMultiSelectionRecyclerView.Entry,
            o2: EenMultiSelectionRecyclerView.Entry
        ): Int {
            // compareValues uses natural String order, which is case-sensitive, so "Zebra" sorts
            // before "apple".
            return compareValues(o1.name, o2.name)
        }
    }
}
