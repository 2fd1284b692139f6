package com.lornelix.core.ui.layouts_tags_new.cameras

import android.os.Parcelable
import android.view.View
import androidx.paging.PagingSource
import com.lornelix.core.api.feeds.FeedCamerasApi
import com.lornelix.core.api.feeds.FeedCamerasPagingSource
import com.lornelix.core.component.EenEmptyState
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.core.model.user.User
import com.lornelix.core.use_case.first_responder.ShareAccountWithZoom
import kotlinx.parcelize.Parcelize

/**
 * Settings for displaying cameras shared by a First Responder (Account Share).
 *
 * Cameras are loaded with the shared account's id, and the page uses the
 * shared zoom level. Selection and actions are disabled.
 *
 * @param item The [ShareAccountWithZoom] object containing the account info and shared zoom level.
 */
@Parcelize
class CamerasForResponderSettings(
    val item: ShareAccountWithZoom,
) : CamerasPageSettings(), Parcelable {

    /**
     * Both analytics flags are false, so shared cameras never show analytics.
     */
    override fun getAnalyticsVisibility(): User.AnalyticsVisibilityInfo = User.AnalyticsVisibilityInfo(false, false)

    /**
     * The action does nothing, as actions are disabled for shared accounts.
     */
    override fun getActionClickListener(): View.OnClickListener = View.OnClickListener { }

    override fun getEmptyReason(): EenEmptyState.Reason = EenEmptyState.Reason.NO_CAMERAS

    override fun createPagingSource(
        repository: FeedCamerasApi,
        page: Int,
        include: List<Camera.Include>,
    ): PagingSource<*, FeedCamera> {
        // Cameras come from the shared account id, not the signed-in user, and are requested with
        // useInternalRTSP set.
        return FeedCamerasPagingSource(page, include, shareAccountId = item.account.id)
    }

    /**
     * The zoom level shared with the account is used directly as the column count.
     */
    override fun getViewMode(): Int {
        return item.zoom
    }

    override fun isCompact(): Boolean = false

    override fun isSearchEnabled(): Boolean = true

    override fun isSelectionEnabled(): Boolean = false

    override fun isLoadingMore(): Boolean = false

    override fun isEmpty(): Boolean = false
}
