/*
 * On each insets dispatch, passes the stored horizontal and vertical pixel values, with the view
 * and insets, to ViewUtil.handlePaddingInsets, then returns the incoming insets unchanged.
 */
package com.lornelix.core.util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Stores the padding values to apply when insets arrive.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Both values are fixed at construction, so a different padding needs a new listener.
     */
    public final int horizontalPx;
    public final int verticalPx;

    public PaddingInsetsListener(int horizontalPx, int verticalPx) {
        this.horizontalPx = horizontalPx;
        this.verticalPx = verticalPx;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ViewUtil.handlePaddingInsets(horizontalPx, verticalPx, view, insets);
        return insets;
    }
}
