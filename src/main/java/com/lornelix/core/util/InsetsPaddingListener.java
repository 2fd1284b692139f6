/*
 * On each insets dispatch, passes the stored insetsFlags, the view and the insets to
 * ViewUtil.handleInsetsPadding, then returns the incoming insets unchanged.
 */
package com.lornelix.core.util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int insetsFlags;

    public InsetsPaddingListener(int insetsFlags) {
        this.insetsFlags = insetsFlags;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ViewUtil.handleInsetsPadding(insetsFlags, view, insets);
        return insets;
    }
}
