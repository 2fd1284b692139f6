/*
 * A Function1 adapter that casts its argument to StreamState and returns the result of
 * LiveStreamFragment.resetViewportState for that state.
 */
package com.lornelix.core.ui.history_browser.live;

import kotlin.jvm.functions.Function1;

public final class LiveStreamStateTransformer implements Function1 {
    public LiveStreamStateTransformer() {}

    @Override
    public final Object invoke(Object it) {
        return LiveStreamFragment.resetViewportState((LiveStreamViewModel.StreamState) it);
    }

    public LiveStreamStateTransformer(int i) {}
}
