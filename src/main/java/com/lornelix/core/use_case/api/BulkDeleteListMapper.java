/*
 * Kotlin Function1 that casts its argument to List and returns
 * BulkUpdateUseCase$invoke$2$delete$1.isListNotEmpty of it. A non-List argument throws
 * ClassCastException.
 */
package com.lornelix.core.use_case.api;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BulkDeleteListMapper implements Function1 {
    public BulkDeleteListMapper() {}

    @Override
    public final Object invoke(Object o) {
        return BulkUpdateUseCase$invoke$2$delete$1.isListNotEmpty((List) o);
    }

    public BulkDeleteListMapper(int i) {}
}
