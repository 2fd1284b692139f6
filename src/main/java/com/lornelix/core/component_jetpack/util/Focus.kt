/*
 * Clears keyboard focus whenever the first visible item of a lazy list changes, by watching that
 * index in a coroutine tied to the given list state.
 */
package com.lornelix.core.component_jetpack.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalFocusManager
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun RemoveFocusOnScroll(scrollState: LazyListState) {
    val localFocusManager = LocalFocusManager.current

    // Keyed on scrollState, so a new state object cancels this collector and restarts it with a
    // fresh baseline index.
    LaunchedEffect(scrollState) {

        // Get initial values of the lazy list state.
        var previousIndex = scrollState.firstVisibleItemIndex

        // Get a flow of index changes.
        snapshotFlow {
            scrollState.firstVisibleItemIndex
        }.distinctUntilChanged().collect { index ->
            if (index != previousIndex) {
                if (scrollState.isScrollInProgress || index !=
                    previousIndex
                ) {
                    localFocusManager.clearFocus()
                }
                // Save the new state.
                previousIndex = index
            }
        }
    }
}
