package com.lornelix.camera_settings.view.settings

import android.view.View

/** An adapter whose header rows StickyHeaderItemDecoration keeps pinned at the top of the list. */
interface IStickyHeader {
    fun getHeaderPositionForItem(itemPosition: Int): Int
    fun getHeaderLayout(headerPosition: Int): Int
    fun bindHeaderData(header: View, headerPosition: Int)
    fun isHeader(itemPosition: Int): Boolean
}
