/*
 * A Function1 adapter that casts its argument to StreamState and returns what
 * LiveStreamFragment.resetStreamState gives for it.
 */
package com.lornelix.core.ui.history_browser.live;

import kotlin.jvm.functions.Function1;

public final class LiveStreamStateMapper implements Function1 {
    public LiveStreamStateMapper() {}

    @Override
    public final Object invoke(Object it) {
        return LiveStreamFragment.resetStreamState((LiveStreamViewModel.StreamState) it);
    }

    public LiveStreamStateMapper(int i) {}
}
