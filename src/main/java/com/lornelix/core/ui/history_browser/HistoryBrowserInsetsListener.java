/*
 * Handles window insets for a view by passing the stored BaseHistoryBrowserFragment, the view and
 * the insets to BaseHistoryBrowserFragment.applyWindowInsetPadding$lambda$1.
 */
package com.lornelix.core.ui.history_browser;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class HistoryBrowserInsetsListener implements OnApplyWindowInsetsListener {
    public final BaseHistoryBrowserFragment fragment;

    public HistoryBrowserInsetsListener(BaseHistoryBrowserFragment baseHistoryBrowserFragment) {
        this.fragment = baseHistoryBrowserFragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        BaseHistoryBrowserFragment.applyWindowInsetPadding$lambda$1(this.fragment, view, windowInsetsCompat);
        // The insets it received are returned unchanged as the listener result, whatever the
        // padding step did with them.
        return windowInsetsCompat;
    }
}
