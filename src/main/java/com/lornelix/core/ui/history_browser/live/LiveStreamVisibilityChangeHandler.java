/*
 * A Function1 adapter that casts its argument to VisibilityState and returns what
 * PtzControlListener.copyVisibilityStateImpl gives back; any other argument type fails the cast.
 */
package com.lornelix.core.ui.history_browser.live;

import kotlin.jvm.functions.Function1;

public final class LiveStreamVisibilityChangeHandler implements Function1 {
    public LiveStreamVisibilityChangeHandler() {}

    @Override
    public final Object invoke(Object it) {
        return LiveStreamFragment.PtzControlListener.copyVisibilityStateImpl((LiveStreamViewModel.VisibilityState) it);
    }

    public LiveStreamVisibilityChangeHandler(int i) {}
}
