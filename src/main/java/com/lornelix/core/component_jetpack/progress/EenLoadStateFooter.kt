/*
 * Shows a full-width progress indicator at the end of a paged lazy list or grid whenever the
 * pager's append load state is not NotLoading. Both extensions read only the append state and add
 * one footer item built by LoadStateFooter.
 */
package com.lornelix.core.component_jetpack.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.ui.theme.AppColor as EenColor

@Composable
fun LoadStateFooter() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(10.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        EenProgressView(EenColor.defaultColor)
    }
}

fun LazyListScope.addLoadStateFooter(state: LazyPagingItems<*>) {
    // Both Loading and Error pass this check, so a failed append also shows the progress footer.
    state.loadState.append.let { loadState ->
        if (loadState !is androidx.paging.LoadState.NotLoading) {
            item {
                LoadStateFooter()
            }
        }
    }
}

fun LazyGridScope.addGridLoadStateFooter(state: LazyPagingItems<*>) {
    state.loadState.append.let { loadState ->
        if (loadState !is androidx.paging.LoadState.NotLoading) {
            // maxCurrentLineSpan makes the footer take every cell left in the current row, so it
            // sits on its own line.
            item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                LoadStateFooter()
            }
        }
    }
}
