/*
 * Shows one filter entry in the home screen's lazy row as a chip followed by a vertical divider.
 * The chip takes its title from the filter's string resource and its selected count from the
 * filters in the current request state.
 */
package com.lornelix.core.ui.vsp.home

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.Size
import chip.FilterChip
import com.lornelix.core.component_jetpack.util.EenVerticalDivider

object VspHomeFilterItemContent {

    class FilterItemContent(
        private val state: State<VspHomeViewModel.RequestState>,
        private val model: VspHomeViewModel,
    ) {
        @Composable
        fun LazyItemScope.ItemContent(item: VspFilterData<*>) {
            FilterChip(
                label = stringResource(item.titleRes),
                amountSelected = item.selectedCount(state.value.filters),
                onClick = remember(item, model) { FilterClickAction(item, model) }
            )
            EenVerticalDivider(Modifier.width(Size.L))
        }
    }
}
