package com.lornelix.core.ui.layouts_tags_new.cameras

import android.os.Parcelable
import android.view.View
import androidx.paging.PagingSource
import com.lornelix.core.api.feeds.FeedCamerasApi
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
    override val analyticsVisibilityInfo: User.AnalyticsVisibilityInfo
        get() = User.AnalyticsVisibilityInfo(false, false)

    /**
     * The action does nothing, as actions are disabled for shared accounts.
     */
    override val actionClickListener: View.OnClickListener
        get() = View.OnClickListener { }

    override val emptyReason: EenEmptyState.Reason
        get() = EenEmptyState.Reason.NO_CAMERAS

    override fun createPagingSource(
        repository: FeedCamerasApi,
        page: Int,
        include: List<Camera.Include>,
    ): PagingSource<*, FeedCamera> {
        // Cameras come from the shared account id, not the signed-in user, and are requested with
        // useInternalRTSP set.
        return repository.getCamerasPagingSource(
            include = include,
            page = page,
            shareAccountId = item.account.id,
            useInternalRTSP = true,
        )
    }

    /**
     * The zoom level shared with the account is used directly as the column count.
     */
    override fun getViewMode(): Int {
        return item.zoomLevel
    }

    override val isCompact: Boolean
        get() = false

    override val isSearchEnabled: Boolean
        get() = true

    override val isSelectionEnabled: Boolean
        get() = false

    override val isLoadingMore: Boolean
        get() = false

    override val isEmpty: Boolean
        get() = false
}
