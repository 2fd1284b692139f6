/*
 * Configures a camera page for one layout. The paging source, column count, search flag and
 * compact mode all come from the layout, while analytics visibility and isEmpty come from
 * constructor values. The id "all_cameras_layout_id" turns the page into an unfiltered, compact
 * listing. The action click opens the add-cameras screen for this same layout.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras

import android.os.Parcelable
import android.view.View
import androidx.navigation.findNavController
import androidx.paging.PagingSource
import com.lornelix.core.api.feeds.FeedCamerasApi
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.model.user.User
import com.lornelix.core.ui.layouts_tags_new.layouts.LayoutActions
import kotlinx.parcelize.Parcelize

/**
 * Settings for displaying cameras from a Layout.
 */
@Parcelize
class CamerasForLayoutSettings(
    val layout: LayoutV3,
    private val showAnalytics: Boolean,
    private val analyticsVisibilityInfo: User.AnalyticsVisibilityInfo,
) : CamerasPageSettings(), Parcelable {

    override fun getAnalyticsVisibility(): User.AnalyticsVisibilityInfo = analyticsVisibilityInfo

    override fun getActionClickListener(): View.OnClickListener = View.OnClickListener { v: View -> onLayoutCamerasClick(this, v) }

    override fun getEmptyReason(): EenEmptyState.Reason = EenEmptyState.Reason.NO_CAMERAS_IN_LAYOUT

    override fun createPagingSource(
        repository: FeedCamerasApi,
        page: Int,
        include: List<Camera.Include>,
    ): PagingSource<*, FeedCamera> {
        // The all-cameras id skips layout filtering: the three nulls leave the general camera
        // query unfiltered, and every other id is paged through the layout-specific source.
        return if (layout.id == "all_cameras_layout_id") {
            // Special "all cameras" layout ID
            repository.getCamerasPagingSource(include, page, null, null, null)
        } else {
            repository.getCamerasByLayoutPagingSource(layout, include, page)
        }
    }

    override fun getViewMode(): Int {
        return layout.settings.paneColumns
    }

    override fun isCompact(): Boolean = layout.id == "all_cameras_layout_id"

    override fun isSearchEnabled(): Boolean = layout.settings.showCameraName

    /**
     * Selection needs a layout whose pane list is empty, and it is further gated by the compact
     * flag.
     */
    override fun isSelectionEnabled(): Boolean = layout.panes.isEmpty() && !isCompact

    override fun isLoadingMore(): Boolean = true

    /**
     * CameraAdapter reads isEmpty when it creates each view holder and calls ensureExoPlayerView
     * only if the value is true, so that choice follows showAnalytics here.
     */
    override fun isEmpty(): Boolean = showAnalytics

    companion object {
        /**
         * Handles the action click by navigating with the directions created for this layout.
         *
         * @param settings The [CamerasForLayoutSettings] instance for this layout.
         * @param view The view that was clicked.
         */
        @JvmStatic
        private fun onLayoutCamerasClick(settings: CamerasForLayoutSettings, view: View) {
            navigateToLayoutCameras(settings, view)
        }

        private fun navigateToLayoutCameras(settings: CamerasForLayoutSettings, view: View) {
            // findNavController needs the clicked view to sit inside a navigation host; otherwise
            // it throws IllegalStateException.
            val directions = LayoutActions.createOpenAddCameras(layout = settings.layout)
            view.findNavController().navigate(directions)
        }

    }
}
