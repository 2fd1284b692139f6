/*
 * Wraps HistoryBrowserCallback.clearSelectedRange$lambda$3$lambda$2 as a Kotlin Function1 over a
 * DataPeriodCacheItem and returns its result.
 */
package com.lornelix.core.ui.history_browser;

import kotlin.jvm.functions.Function1;

public final class HistoryBrowserCallbackFunction implements Function1 {
    public HistoryBrowserCallbackFunction() {}

    @Override
    public final Object invoke(Object p0) {
        // A non-DataPeriodCacheItem argument fails this cast with ClassCastException.
        return HistoryBrowserCallback.clearSelectedRange$lambda$3$lambda$2((DataPeriodCacheItem) p0);
    }

    public HistoryBrowserCallbackFunction(int i) {}
}
