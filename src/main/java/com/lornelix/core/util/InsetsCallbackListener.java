/*
 * Stores an insets mode and a callback. On each insets dispatch, it hands both, with the view and
 * insets, to ViewUtil.handleInsetsWithCallback and then returns the incoming insets.
 */
package com.lornelix.core.util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function1;

/**
 * Passes applied window insets to ViewUtil together with a callback.
 */
public final class InsetsCallbackListener implements OnApplyWindowInsetsListener {
    public final int insetsMode;
    public final Function1 callback;

    public InsetsCallbackListener(int insetsMode, Function1 callback) {
        this.insetsMode = insetsMode;
        this.callback = callback;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ViewUtil.handleInsetsWithCallback(insetsMode, callback, view, insets);
        // The original insets object is returned, so nothing ViewUtil computes replaces what the
        // dispatcher passes on.
        return insets;
    }
}
