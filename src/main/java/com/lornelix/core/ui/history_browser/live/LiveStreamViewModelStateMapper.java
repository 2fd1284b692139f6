/*
 * A Function1 adapter that casts its argument to StreamState and returns the result of
 * LiveStreamViewModel.toViewModelState for that state.
 */
package com.lornelix.core.ui.history_browser.live;

import kotlin.jvm.functions.Function1;

public final class LiveStreamViewModelStateMapper implements Function1 {
    public LiveStreamViewModelStateMapper() {}

    @Override
    public final Object invoke(Object it) {
        return LiveStreamViewModel.toViewModelState((LiveStreamViewModel.StreamState) it);
    }

    public LiveStreamViewModelStateMapper(int i) {}
}
