package com.lornelix.core.ui.history_browser;

import analytics.events.VideoLayoutEvents;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Controller for selected viewport provides the selected state of the history browser.
 */
public interface HistoryBrowserViewportController {
    /**
     * Provides the selected viewport state.
     */
    @NonNull
    HistoryBrowserViewModel.FisheyeState getSelectedViewport();

    /**
     * Set the selected viewport by position.
     */
    void updateSelectedViewportByPosition(int position, @Nullable VideoLayoutEvents analyticEvent);

    /**
     * Helper for calling the position update with the analytics event left out.
     */
    public static final class DefaultImpls {
        public static void updateSelectedViewportByPosition$default(HistoryBrowserViewportController historyBrowserViewportController, int position, VideoLayoutEvents analyticEvent, int defaultsMask, Object marker) {
            // Non-null marker means a super call with default arguments, which this target cannot
            // perform.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSelectedViewportByPosition");
            } else {
                // Bit 2 of the mask marks the event as omitted; it then defaults to null.
                historyBrowserViewportController.updateSelectedViewportByPosition(position, (defaultsMask & 2) != 0 ? null : analyticEvent);
            }
        }
    }
}
