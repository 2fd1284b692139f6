package com.lornelix.core.component.thumbnail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.ui.video_search.view.ThumbnailGridAdapter
import kotlinx.coroutines.flow.Flow

/**
 * The paged two-column grid of a time section's hits (absent from the first commit; written from its callers and its
 * compiled layout manager, two columns scrolling only while no pinch is on): a tap on a thumbnail and a long press on it
 * go to the two listeners; a pinch stops scrolling while it lasts and is reported to the pinch listener.
 */
class EenThumbnailGridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    interface OnPinchListener {
        fun onPinchStart()
        fun onPinchEnd()
    }

    /** A hit: its id, camera name ([title]) and camera id ([subTitle]); a [count] makes it a group's header. */
    data class ThumbnailItem(
        val id: String?,
        val title: String?,
        val subTitle: String?,
        val timestamp: String?,
        val count: Int? = null,
    ) {
        val deviceId get() = subTitle
        val isGroup get() = count != null
    }

    private var scrollEnabled = true
    private var pinchListener: OnPinchListener? = null
    private var gridAdapter = ThumbnailGridAdapter()
    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scrollEnabled = false
            pinchListener?.onPinchStart()
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            scrollEnabled = true
            pinchListener?.onPinchEnd()
        }
    })

    init {
        layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically() = super.canScrollVertically() && scrollEnabled
        }
        adapter = gridAdapter
    }

    val loadStateFlow: Flow<CombinedLoadStates> get() = gridAdapter.loadStateFlow

    val itemCount get() = gridAdapter.itemCount

    fun setClickListeners(onItemClicked: (ThumbnailItem) -> Unit, onSubItemClicked: (ThumbnailItem) -> Unit) {
        gridAdapter = ThumbnailGridAdapter(onItemClicked, onSubItemClicked)
        adapter = gridAdapter
    }

    fun setOnPinchListener(listener: OnPinchListener) {
        pinchListener = listener
    }

    suspend fun submitData(data: PagingData<ThumbnailItem>) = gridAdapter.submitData(data)

    override fun onTouchEvent(e: MotionEvent): Boolean {
        pinch.onTouchEvent(e)
        return super.onTouchEvent(e)
    }
}
