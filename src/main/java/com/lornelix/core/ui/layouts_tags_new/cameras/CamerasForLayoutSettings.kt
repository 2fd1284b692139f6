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
    override val analyticsVisibilityInfo: User.AnalyticsVisibilityInfo,
) : CamerasPageSettings(), Parcelable {

    override val actionClickListener: View.OnClickListener
        get() = View.OnClickListener { v: View -> onLayoutCamerasClick(this, v) }

    override val emptyReason: EenEmptyState.Reason
        get() = EenEmptyState.Reason.NO_CAMERAS_IN_LAYOUT

    override fun createPagingSource(
        repository: FeedCamerasApi,
        page: Int,
        include: List<Camera.Include>,
    ): PagingSource<*, FeedCamera> {
        // The literal "all_cameras_layout_id" marks a layout that is not filtered by layout, so it
        // loads every camera instead of the layout's own list.
        return if (layout.id == "all_cameras_layout_id") {
            // Special "all cameras" layout ID
            repository.getCamerasPagingSource(include, page)
        } else {
            repository.getCamerasByLayoutPagingSource(layout, include, page)
        }
    }

    override fun getViewMode(): Int {
        return layout.settings.paneColumns
    }

    /**
     * Same literal as in createPagingSource; both checks must change together or the all-cameras
     * page loses its compact mode.
     */
    override val isCompact: Boolean
        get() = layout.id == "all_cameras_layout_id"

    override val isSearchEnabled: Boolean
        get() = layout.settings.showCameraName

    /**
     * Selection is offered only for a real layout with no panes yet, since the all-cameras layout
     * is compact.
     */
    override val isSelectionEnabled: Boolean
        get() = layout.panes.isEmpty() && !isCompact

    override val isLoadingMore: Boolean
        get() = true

    /**
     * isEmpty carries the showAnalytics flag here; CameraAdapter reads it to decide whether to
     * prepare an ExoPlayer view.
     */
    override val isEmpty: Boolean
        get() = showAnalytics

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
            // Navigation uses the view's own NavController, so the clicked view must be attached
            // to a navigation host.
            val directions = LayoutActions.factory.createOpenAddCameras(layout = settings.layout)
            view.findNavController().navigate(directions)
        }

    }
}
