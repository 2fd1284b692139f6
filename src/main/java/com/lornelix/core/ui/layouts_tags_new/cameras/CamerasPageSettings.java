package com.lornelix.core.ui.layouts_tags_new.cameras;

import android.os.Parcelable;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.paging.PagingSource;

import com.lornelix.core.api.feeds.FeedCamerasApi;
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.model.device.Camera;
import com.lornelix.core.model.device.camera.FeedCamera;
import com.lornelix.core.model.user.User;

import java.util.List;

@StabilityInferred(parameters = 0)
public abstract class CamerasPageSettings implements Parcelable {
    public static final int $stable = 8;
    @wl.k_2
    public final wf.l_2 pageRange = new wf.l_2(1, 2, 1);

    @wl.k_2
    public abstract PagingSource<?, FeedCamera> createPagingSource(@wl.k_2 FeedCamerasApi feedCamerasApi, int i, @wl.k_2 List<? extends Camera.Include> list);

    @wl.k_2
    public abstract EenEmptyState.Reason getEmptyReason();

    @wl.k_2
    public abstract View.OnClickListener getActionClickListener();

    @wl.k_2
    public abstract User.AnalyticsVisibilityInfo getAnalyticsVisibility();

    public abstract boolean isLoadingMore();

    public abstract boolean isEmpty();

    public abstract boolean isCompact();

    public abstract boolean isSelectionEnabled();

    public abstract boolean isSearchEnabled();

    public abstract int getViewMode();

    /**
     * Analytics appear only when the visibility info allows them and the view mode is 2 or lower;
     * for example, mode 3 hides them.
     */
    public final boolean shouldShowAnalytics() {
        return getAnalyticsVisibility().getShowAnalytics() && getViewMode() <= 2;
    }

    public final boolean isRefreshing() {
        // Always false, whatever the subclass state is.
        return false;
    }

    /**
     * Requires the view mode to lie within the inclusive pageRange bounds and search to be
     * enabled; for example, mode 2 with search disabled returns false.
     */
    public final boolean isWithinPageRange() {
        wf.j_2 range = this.pageRange;
        int min = range.a;
        int max = range.b;
        int viewMode = getViewMode();
        return min <= viewMode && viewMode <= max && isSearchEnabled();
    }
}
