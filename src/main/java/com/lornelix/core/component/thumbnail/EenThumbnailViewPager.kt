/*
 * A horizontal pager of search-result pages, fed by a paging adapter that setupAdapter or
 * setupListeners must create first. Until then, the queries return null and submitData returns
 * null. While the view is attached, a page-change callback compares each newly selected position
 * with the last one and logs a swipe only when the user moves forward. Each page can mark one of
 * its own objects as visible, and that page is then redrawn. PageItem holds one page's data and
 * can be built from a search hit.
 */
package com.lornelix.core.component.thumbnail

import app.ui.binding.PagerBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.viewpager2.widget.ViewPager2
import com.lornelix.core.model.video_search.response.HitsItem
import com.lornelix.core.model.video_search.response.ObjectItem
import com.lornelix.core.ui.video_search.view.ThumbnailPagerAdapter
import com.lornelix.core.util.FirebaseEventsUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

class EenThumbnailViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle : Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    private val binding: PagerBinding = PagerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Logs a swipe event whenever a later page than the last selected one gets selected.
     */
    private val pageChangeListener = object: ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Going from page 2 to page 3 logs an event, but going from 3 back to 2 does not; the
            // position is stored either way.
            if (currentItem < position) {
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.VIDEOSEARCH_SWIPE_RIGHT)
            }

            currentItem = position
        }
    }

    private var adapter: ThumbnailPagerAdapter? = null

    /**
     * Last selected position; it starts at 0, so selecting the first page at startup logs nothing.
     */
    private var currentItem : Int = 0

    /**
     * The binding's root view is the pager itself.
     */
    private val binding2: ViewPager2
        get() = binding.rootView

    init {
        // Keeps two pages on each side of the current one built ahead of time.
        binding2.offscreenPageLimit = 2
    }

    fun attachTabLayout(tabLayout: TabLayout) {
        // Tabs follow the pager's pages but cannot be tapped to jump to a page.
        TabLayoutMediator(tabLayout, binding2) { tab, _ ->
            tab.view.isClickable = false
        }.attach()
    }

    /**
     * Only an object of the page, or none, can become its visible object.
     */
    fun setVisibleObject(visibleObject: ObjectItem?, position: Int) {
        // Nothing happens when there is no page item at this position, or when the object is not
        // among that page's objects.
        getPageItem(position)?.also { p ->
            if (p.objects?.contains(visibleObject) == true || visibleObject == null) {
                p.visibleObject = visibleObject
                // Passing Unit as a payload tells the list that only part of this item changed,
                // not the whole item.
                adapter?.notifyItemChanged(position, Unit)
            }
        }
    }

    fun getItemCount(): Int? {
        return adapter?.itemCount
    }

    val loadStateFlow: Flow<CombinedLoadStates>? get() = adapter?.loadStateFlow

    /**
     * Defaults to the position the pager is showing now.
     */
    fun getPageItem(position: Int = binding2.currentItem): PageItem? {
        return adapter?.getItemAt(position)
    }

    fun findPageByTimestamp(timeStamp: DateTime): Int? {
        // The lookup uses the ISO 8601 text from DateTime.toString, so a match needs the stored
        // timestamp text to be in that same form.
        return adapter?.indexOfTimeStamp(timeStamp.toString())
    }

    fun setupAdapter(
        onItemClick: ((PageItem) -> Unit)? = null,
        registerZoomyForView: (View) -> Unit = { }
    ) {
        // Replaces any earlier adapter and attaches the new one to the pager.
        adapter = ThumbnailPagerAdapter(
            onItemClick,
            registerZoomyForView
        ).also { newAdapter ->
            binding2.adapter = newAdapter
        }
    }

    fun getCurrentPageItem(): PageItem? = getPageItem()

    /** Sets up the pager; a tap on a page calls [onTooltipClick] with the pager as the anchor. */
    fun setupListeners(onTooltipClick: (View) -> Unit) = setupAdapter(onItemClick = { onTooltipClick(this) })

    suspend fun submitData(pagingData: PagingData<PageItem>): Unit? = adapter?.submitData(pagingData)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so the pager never holds the callback while
        // it is detached; currentItem is kept across the two.
        binding2.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding2.unregisterOnPageChangeCallback(pageChangeListener)
    }

    data class PageItem(
        val itemId: String?,
        val deviceId: String?,
        val timestamp: String?,
        val deviceName: String? = null,
        val objects: List<ObjectItem>? = null,
        var visibleObject: ObjectItem? = null
    ) {
        /**
         * Copies the hit's id, timestamp and objects, and its camera's id and name; visibleObject
         * starts as null.
         */
        constructor(hit: HitsItem) : this(hit.id, hit.cameraDetails?.cameraId, hit.timestamp, hit.cameraDetails?.cameraName, hit.objects)
    }
}
