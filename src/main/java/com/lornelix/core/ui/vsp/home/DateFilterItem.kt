/*
 * Date filter item for the home screen's lazy row, showing date picker text followed by a
 * fixed-width vertical divider. On each recomposition the picker reads the timestamp from the
 * request state. It shows that timestamp converted to the user's zone, with a label formatted by
 * the view model, and passes any picked timestamp to the view model's setTimestamp.
 */
package com.lornelix.core.ui.vsp.home

import analytics.events.SearchCalendarEvents
import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import theme.Size
import com.lornelix.core.component_jetpack.util.EenVerticalDivider
import datepicker.EenDatePickerText

// region DATE FILTER

object DateFilterItem {

    class DateFilterContent(
        private val state: State<VspHomeViewModel.RequestState>,
        private val model: VspHomeViewModel,
        private val context: Context,
    ) {
        @Composable
        fun LazyItemScope.ItemContent() {
            EenDatePickerText(
                initialTimestamp = model.toUserZone(state.value.timestamp),
                label = model.formatDate(state.value.timestamp) { context.getString(it) },
                templateTrackingEvent = SearchCalendarEvents.SearchCalendarDefault(),
                setTimestamp = { timestamp -> model.setTimestamp(timestamp) }
            )
            EenVerticalDivider(Modifier.width(Size.L))
        }
    }
}
