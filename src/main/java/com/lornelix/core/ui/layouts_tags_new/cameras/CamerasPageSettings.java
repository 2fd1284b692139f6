/*
 * An abstract Parcelable base for camera-page configurations. Subclasses supply the paging source,
 * the empty-state reason, the action click listener, the analytics visibility and the view mode
 * and state flags. This class combines those into derived checks. shouldShowAnalytics and
 * isWithinPageRange call only the abstract getters, so their answers track whatever a subclass
 * currently returns.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras;

import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;

import com.lornelix.core.api.feeds.FeedCamerasApi;
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.model.device.Camera;
import com.lornelix.core.model.device.camera.FeedCamera;
import com.lornelix.core.model.user.User;

import java.util.List;

public abstract class CamerasPageSettings implements Parcelable {
    public static final int $stable = 8;
    /**
     * This is an inclusive range, so both 1 and 2 count as inside it.
     */
    @NonNull
    public final kotlin.ranges.IntRange pageRange = new kotlin.ranges.IntRange(1, 2);

    @NonNull
    public abstract PagingSource<?, FeedCamera> createPagingSource(@NonNull FeedCamerasApi feedCamerasApi, int i, @NonNull List<? extends Camera.Include> list);

    @NonNull
    public abstract EenEmptyState.Reason getEmptyReason();

    @NonNull
    public abstract View.OnClickListener getActionClickListener();

    @NonNull
    public abstract User.AnalyticsVisibilityInfo getAnalyticsVisibility();

    public abstract boolean isLoadingMore();

    public abstract boolean isEmpty();

    public abstract boolean isCompact();

    public abstract boolean isSelectionEnabled();

    public abstract boolean isSearchEnabled();

    public abstract int getViewMode();

    public final boolean shouldShowAnalytics() {
        // With analytics shown, view mode 2 gives true and mode 3 gives false; no lower bound is
        // checked, so 0 or negative modes also pass.
        return getAnalyticsVisibility().getShowAnalytics() && getViewMode() <= 2;
    }

    public final boolean isRefreshing() {
        return false;
    }

    public final boolean isWithinPageRange() {
        kotlin.ranges.IntRange range = this.pageRange;
        int min = range.getFirst();
        int max = range.getLast();
        int viewMode = getViewMode();
        // With the range 1..2, view mode 1 or 2 passes only if search is enabled; mode 3 fails
        // even with search on.
        return min <= viewMode && viewMode <= max && isSearchEnabled();
    }
}
