/*
 * A grid list of thumbnail groups whose column count follows the screen orientation, both at
 * construction and on each configuration change. setupAdapter must run first: before it,
 * updateItems and setItems do nothing and getItemCount returns null. Each Item gives an id, a time
 * interval and a count, and the getItems function turns an Item into a paged stream of pager pages
 * for the adapter.
 */
package com.lornelix.core.component.thumbnail

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.lornelix.core.component.recycler_view.EenRecyclerView
import com.lornelix.core.ui.video_search.view.ThumbnailRecyclerViewAdapter
import com.lornelix.core.util.isLandscape
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

class EenThumbnailRecyclerView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyle : Int = 0) :
    EenRecyclerView(context, attrs, defStyle) {

    /**
     * Kept with its own type so the adapter's item list and provider can be reached without
     * casting; null until setupAdapter runs.
     */
    private var thumbnailAdapter : ThumbnailRecyclerViewAdapter? = null

    init {
        setupLayoutManager()
    }

    /**
     * Two columns in landscape, one in portrait.
     */
    private fun setupLayoutManager(landscape : Boolean = isLandscape(context.resources.configuration)) {
        // A new grid manager replaces the current one on every call, so the column count always
        // matches the orientation it was given.
        layoutManager = GridLayoutManager(
            context,
            if (landscape)
                LANDSCAPE_SPAN_COUNT
            else
                PORTRAIT_SPAN_COUNT
        )
    }

    fun setupAdapter(
        coroutineScope : CoroutineScope,
        getItems : (Item) -> Flow<PagingData<EenThumbnailViewPager.PageItem>>,
        listener : ThumbnailRecyclerViewAdapter.Listener
    ) {
        // The new adapter is attached to the list and then stored, replacing any earlier one.
        ThumbnailRecyclerViewAdapter(coroutineScope, getItems, listener).also { newRef ->
            setAdapter(newRef)
            thumbnailAdapter = newRef
        }
    }

    fun updateItems(
        getItems : (Item) -> Flow<PagingData<EenThumbnailViewPager.PageItem>>
    ) {
        // Swaps the function that yields each item's page stream; this does nothing while no
        // adapter is set.
        thumbnailAdapter?.setItemsProvider(getItems)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(
        data : List<Item>
    ) {
        thumbnailAdapter?.run {
            items = data
        }

        // The whole list is replaced, so the entire view is refreshed rather than single rows.
        thumbnailAdapter?.notifyDataSetChanged()
    }

    fun getItemCount() : Int? {
        // Returns null while no adapter is set, which is not the same as 0 for an empty list.
        return thumbnailAdapter?.items?.size
    }

    override fun onConfigurationChanged(newConfig : Configuration?) {
        super.onConfigurationChanged(newConfig)

        // Rebuilds the grid for the new orientation, for example going from one column to two when
        // turned to landscape.
        setupLayoutManager(isLandscape(newConfig))
    }

    data class Item(
        val id : String?,
        val intervalBegin : DateTime?,
        val intervalEnd : DateTime?,
        val itemCount : Int?
    )

    companion object {

        const val LANDSCAPE_SPAN_COUNT = 2

        const val PORTRAIT_SPAN_COUNT = 1
    }
}
