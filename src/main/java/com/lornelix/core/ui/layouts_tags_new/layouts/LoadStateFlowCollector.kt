/*
 * Collects the paging adapter's load states with collectLatest, so a newer state cancels any
 * unfinished handling of the previous one.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import kotlinx.coroutines.flow.collectLatest

private class LoadStateFlowCollector(val fragment: LayoutsHomeFragment) {
    suspend fun collectLoadStates() {
        with(fragment) {
            pagingAdapter.loadStateFlow.collectLatest { loadStates ->
                LoadStateCollector(fragment).emit(loadStates)
            }
        }
    }
}
