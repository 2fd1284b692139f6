/*
 * Click handler for a filter chip: it logs the filter's open-tracking event first, then passes
 * that filter to the view model's updateFilters.
 */
package com.lornelix.core.ui.vsp.home

import com.lornelix.core.util.FirebaseEventsUtil

class FilterClickAction(
    private val filterData: VspFilterData<*>,
    private val model: VspHomeViewModel,
) : () -> Unit {

    override fun invoke() {
        FirebaseEventsUtil.logEvent(filterData.trackingOpenAction)
        model.updateFilters(filter = filterData)
    }
}
