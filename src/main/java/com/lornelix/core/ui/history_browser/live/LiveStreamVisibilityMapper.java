/*
 * A Function1 adapter that casts its argument to VisibilityState and returns what
 * LiveStreamFragment.setPtzVisibility gives back for it.
 */
package com.lornelix.core.ui.history_browser.live;

import kotlin.jvm.functions.Function1;

public final class LiveStreamVisibilityMapper implements Function1 {
    public LiveStreamVisibilityMapper() {}

    @Override
    public final Object invoke(Object it) {
        return LiveStreamFragment.setPtzVisibility((LiveStreamViewModel.VisibilityState) it);
    }

    public LiveStreamVisibilityMapper(int i) {}
}
