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
    override val analyticsVisibilityInfo: User.AnalyticsVisibilityInfo,
) : CamerasPageSettings(), Parcelable {

    override val actionClickListener: View.OnClickListener
        get() = View.OnClickListener { }

    override val emptyReason: EenEmptyState.Reason
        get() = EenEmptyState.Reason.NO_CAMERAS

    override fun createPagingSource(
        repository: FeedCamerasApi,
        page: Int,
        include: List<Camera.Include>,
    ): PagingSource<*, FeedCamera> {
        // A null tag means no filtering, so with showFeeds set every camera is loaded.
        return repository.getCamerasPagingSource(
            include = include,
            page = page,
            tag = if (showFeeds) null else tag,
        )
    }

    override fun getViewMode(): Int {
        return tag.paneColumns
    }

    override val isCompact: Boolean
        get() = showFeeds

    override val isSearchEnabled: Boolean
        get() = true

    override val isSelectionEnabled: Boolean
        get() = false

    override val isLoadingMore: Boolean
        get() = false

    /**
     * isEmpty carries the showName flag; the adapter treats it as the cue to prepare an ExoPlayer
     * view.
     */
    override val isEmpty: Boolean
        get() = showName
}
