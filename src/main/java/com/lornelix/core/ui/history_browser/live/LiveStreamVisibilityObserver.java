/*
 * A Function1 adapter that casts its argument to VisibilityState and returns what
 * LiveStreamFragment.setMechanicalZoomVisibility gives back for it.
 */
package com.lornelix.core.ui.history_browser.live;

import kotlin.jvm.functions.Function1;

public final class LiveStreamVisibilityObserver implements Function1 {
    public LiveStreamVisibilityObserver() {}

    @Override
    public final Object invoke(Object it) {
        return LiveStreamFragment.setMechanicalZoomVisibility((LiveStreamViewModel.VisibilityState) it);
    }

    public LiveStreamVisibilityObserver(int i) {}
}
