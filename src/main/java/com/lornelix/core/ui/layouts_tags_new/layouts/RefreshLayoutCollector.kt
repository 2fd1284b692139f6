/*
 * Handles a refresh result for a single layout: success applies it to the fragment, an error only
 * stops the refresh indicator, and loading does nothing.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.util.ThrowableResult

private class RefreshLayoutCollector(val fragment: LayoutsHomeFragment) {
    suspend fun onRefresh(result: ThrowableResult<LayoutV3>) {
        with(fragment) {
            when (result) {
                is ThrowableResult.Loading -> {}
                is ThrowableResult.Success -> {
                    applyLayouts(result.data)
                }

                is ThrowableResult.Error -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }
}
