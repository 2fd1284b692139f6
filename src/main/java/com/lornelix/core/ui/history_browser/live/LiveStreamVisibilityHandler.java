/*
 * A Function1 adapter that casts its argument to VisibilityState and returns what
 * ZoomControlListener.copyVisibilityStateImpl gives back; other argument types fail the cast.
 */
package com.lornelix.core.ui.history_browser.live;

import kotlin.jvm.functions.Function1;

public final class LiveStreamVisibilityHandler implements Function1 {
    public LiveStreamVisibilityHandler() {}

    @Override
    public final Object invoke(Object it) {
        return LiveStreamFragment.ZoomControlListener.copyVisibilityStateImpl((LiveStreamViewModel.VisibilityState) it);
    }

    public LiveStreamVisibilityHandler(int i) {}
}
