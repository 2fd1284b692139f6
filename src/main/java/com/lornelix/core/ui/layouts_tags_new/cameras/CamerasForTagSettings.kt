/*
 * Configures a camera page for one tag. Columns come from the tag, search is always on, selection
 * and load-more are always off, and the click listener does nothing. The showFeeds flag both drops
 * the tag filter and makes the page compact, so the two always change together.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras

import android.os.Parcelable
import android.view.View
import androidx.paging.PagingSource
import com.lornelix.core.api.feeds.FeedCamerasApi
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.Tag
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.core.model.user.User
import kotlinx.parcelize.Parcelize

/**
 * Settings for displaying cameras from a Tag.
 *
 * When [showFeeds] is set, the page is compact and cameras are not filtered by the tag.
 */
@Parcelize
class CamerasForTagSettings(
    val tag: Tag,
    private val showName: Boolean,
    private val showFeeds: Boolean,
    private val analyticsVisibilityInfo: User.AnalyticsVisibilityInfo,
) : CamerasPageSettings(), Parcelable {

    override fun getAnalyticsVisibility(): User.AnalyticsVisibilityInfo = analyticsVisibilityInfo

    override fun getActionClickListener(): View.OnClickListener = View.OnClickListener { }

    override fun getEmptyReason(): EenEmptyState.Reason = EenEmptyState.Reason.NO_CAMERAS

    override fun createPagingSource(
        repository: FeedCamerasApi,
        page: Int,
        include: List<Camera.Include>,
    ): PagingSource<*, FeedCamera> {
        // The fifth argument is the tag filter. With showFeeds=false only this tag's cameras are
        // paged, while true passes null and leaves the list unfiltered.
        return repository.getCamerasPagingSource(
            include,
            page,
            null,
            null,
            if (showFeeds) null else tag,
        )
    }

    override fun getViewMode(): Int {
        return tag.getPaneColumns()
    }

    override fun isCompact(): Boolean = showFeeds

    override fun isSearchEnabled(): Boolean = true

    override fun isSelectionEnabled(): Boolean = false

    override fun isLoadingMore(): Boolean = false

    /**
     * CameraAdapter prepares the ExoPlayer view for each new holder only when isEmpty is true, so
     * that follows showName here.
     */
    override fun isEmpty(): Boolean = showName
}
