/*
 * Kotlin Function1 that casts its argument to String and returns
 * GetRecordedPreviewUseCase$invoke$2.mapString of it. Any other type throws ClassCastException.
 */
package com.lornelix.core.use_case.api.preview;

import kotlin.jvm.functions.Function1;

public final class RecordedPreviewMapper implements Function1 {
    public RecordedPreviewMapper() {}

    @Override
    public final Object invoke(Object o) {
        return GetRecordedPreviewUseCase$invoke$2.mapString((String) o);
    }

    public RecordedPreviewMapper(int i) {}
}
