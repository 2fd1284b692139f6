/*
 * Kotlin Function1 that casts its argument to List and returns
 * BulkUpdateUseCase$invoke$2$create$1.isNotEmpty of it. A non-List argument throws
 * ClassCastException.
 */
package com.lornelix.core.use_case.api;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BulkCreateListMapper implements Function1 {
    public BulkCreateListMapper() {}

    @Override
    public final Object invoke(Object o) {
        return BulkUpdateUseCase$invoke$2$create$1.isNotEmpty((List) o);
    }

    public BulkCreateListMapper(int i) {}
}
