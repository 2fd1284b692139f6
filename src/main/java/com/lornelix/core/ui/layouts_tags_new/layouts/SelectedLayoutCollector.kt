/*
 * Moves the screen to a newly selected layout by clearing the bottom navigation selection,
 * stopping the refresh, jumping the pager and list to its position, and recording its id and
 * position.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

private class SelectedLayoutCollector(val fragment: LayoutsHomeFragment) {
    fun onSelectedLayout(item: LayoutsHomeViewModel.SelectedLayoutState?) {
        with(fragment) {
            val hasValidLayout = item != null
            if (hasValidLayout) {
                binding.bottomNavigation.clearSelection()
                binding.swipeRefreshLayout.isRefreshing = false

                with(binding.content) {
                    // The check skips setting a page that is already current, and passing false
                    // makes the jump without animation.
                    if (pager.currentItem != item.position) {
                        pager.setCurrentItem(item.position, false)
                    }
                    layoutsRecycler.scrollToPosition(item.position)
                }
                pagingAdapter.selectedLayoutId = item.layout.id
                _selectedPosition.value = item.position
            }
        }
    }
}
