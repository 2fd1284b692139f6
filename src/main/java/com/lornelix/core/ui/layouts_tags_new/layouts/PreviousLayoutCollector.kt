/*
 * Restores the paging adapter's current position from a previous layout selection; a null state
 * leaves the adapter as it was.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

private class PreviousLayoutCollector(val fragment: LayoutsHomeFragment) {
    fun onPreviousLayout(item: LayoutsHomeViewModel.SelectedLayoutState?) {
        with(fragment) {
            val hasValidPreviousLayout = item != null
            if (hasValidPreviousLayout) {
                pagingAdapter.currentPosition = item.position
            }
        }
    }
}
