/*
 * Kotlin Function1 that casts its argument to Event and returns
 * CreateTimelineCellItemUseCase.startMillisOf for it. An argument that is not an Event throws
 * ClassCastException.
 */
package com.lornelix.core.use_case.history_browser;

import com.lornelix.core.model.history_browser.Event;

import kotlin.jvm.functions.Function1;

public final class HistoryEventIdMapper implements Function1 {
    public HistoryEventIdMapper() {}

    @Override
    public final Object invoke(Object o) {
        return CreateTimelineCellItemUseCase.startMillisOf((Event) o);
    }

    public HistoryEventIdMapper(int i) {}
}
