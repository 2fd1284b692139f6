/*
 * Forwards each paging snapshot to the fragment's paging adapter; submitData suspends, so invoke
 * must run inside a coroutine.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import androidx.paging.PagingData
import com.lornelix.core.model.layout.LayoutV3

private class LayoutsPagingCollector(val fragment: LayoutsHomeFragment) {
    suspend fun invoke(item: PagingData<LayoutV3>) {
        with(fragment) {
            pagingAdapter.submitData(item)
        }
    }
}
