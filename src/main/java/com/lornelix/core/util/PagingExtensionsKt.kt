/*
 * Connects Paging to views. It wraps a fixed list as fully loaded PagingData, gives bounds-checked
 * access to LazyPagingItems, and maps the refresh load state onto progress, empty-state and list
 * visibility, with a toast on error.
 */
package com.lornelix.core.util

import android.view.View
import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lornelix.core.R
import com.lornelix.core.model.VMSErrorV3

fun <T : Any> toPagingData(data: List<T>): PagingData<T> = PagingData.from(
    data,
    LoadStates(LoadState.NotLoading(true), LoadState.NotLoading(true), LoadState.NotLoading(true))
)

fun <T : Any> LazyPagingItems<T>.getOrNull(index: Int): T? = if (itemCount > index) {
    get(index)
} else {
    null
}

fun CombinedLoadStates.bindLoadState(
    progress: View,
    emptyState: View,
    recycler: RecyclerView,
    swipeRefreshLayout: SwipeRefreshLayout? = null,
    afterInitialLoading: () -> Unit = { },
) {
    // A null adapter gives false here, since null never equals 0.
    val adapterEmpty = recycler.adapter?.itemCount == 0

    when (val refreshState = refresh) {
        is LoadState.NotLoading -> {
            progress.visibility = View.GONE

            swipeRefreshLayout?.isRefreshing = false

            // The empty state shows only after append reaches its end with no items.
            // afterInitialLoading runs on every settled refresh, not just the first.
            val loadingFinishedEmpty =
                append.endOfPaginationReached && adapterEmpty

            emptyState.visibility =
                if (loadingFinishedEmpty) View.VISIBLE else View.INVISIBLE
            recycler.visibility = if (loadingFinishedEmpty) View.GONE else View.VISIBLE
            afterInitialLoading()
        }
        is LoadState.Loading -> {
            // When items are already shown, a reload leaves all three views untouched.
            if (adapterEmpty) {
                progress.visibility = View.VISIBLE
                emptyState.visibility = View.INVISIBLE
                recycler.visibility = View.GONE
            }
        }
        is LoadState.Error -> {
            progress.visibility = View.GONE
            emptyState.visibility = (if (adapterEmpty) View.VISIBLE else View.INVISIBLE)

            swipeRefreshLayout?.isRefreshing = false

            // Recycler visibility is left as it is. The message falls back to a fixed string
            // resource when the error is not a VMSErrorV3 or has no generalMessage.
            val errorMsg = (refreshState.error as? VMSErrorV3)?.generalMessage
            Toast.makeText(
                progress.context,
                errorMsg
                    ?: progress.context.getString(R.string.login_edittext_dialog_title_invalid_credentials),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
