/*
 * A Function1 adapter that casts its argument to StreamState and returns what
 * LiveStreamFragment.toggleFisheyeState gives for it.
 */
package com.lornelix.core.ui.history_browser.live;

import kotlin.jvm.functions.Function1;

public final class LiveStreamStateObserver implements Function1 {
    public LiveStreamStateObserver() {}

    @Override
    public final Object invoke(Object it) {
        return LiveStreamFragment.toggleFisheyeState((LiveStreamViewModel.StreamState) it);
    }

    public LiveStreamStateObserver(int i) {}
}
