/*
 * Exposes ThumbnailPagerAdapter.ignoreView as a one-argument function. invoke casts its argument
 * to View and returns what ignoreView returns.
 */
package com.lornelix.core.ui.video_search.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class VideoSearchViewMapper implements Function1 {
    public VideoSearchViewMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return ThumbnailPagerAdapter.ignoreView((View) obj);
    }

    public VideoSearchViewMapper(int i) {}
}
