/*
 * Reacts to the paging adapter's combined load states by switching the fragment's loader, content
 * and pull-to-refresh controls according to the refresh state.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

private class LoadStateCollector(private val fragment: LayoutsHomeFragment) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        with(fragment) {
            // Only the refresh state is checked here, so append and prepend states never change
            // these views.
            when (val refresh = value.refresh) {

                is LoadState.Error -> {
                    showLoadError(refresh.error)
                }

                is LoadState.Loading -> {
                    // Pull-to-refresh stays disabled until the NotLoading branch turns it back on.
                    binding.swipeRefreshLayout.isEnabled = false
                }

                is LoadState.NotLoading -> {
                    binding.loader.root.visibility = View.GONE
                    binding.content.root.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.swipeRefreshLayout.isEnabled = true
                    // The views are updated before onLoadCompleted runs, so the content is already
                    // visible when it runs.
                    onLoadCompleted()
                }

            }
        }
    }
}
