/*
 * Adapts LprRepositoryV3.includeName to a Kotlin one-argument function: each call casts its
 * argument to LprEventResponse.Include and returns that call's result.
 */
package com.lornelix.core.api.vsp;

import com.lornelix.core.model.vsp.LprEventResponse;

import kotlin.jvm.functions.Function1;

public final class IncludeNameMapper implements Function1 {
    public IncludeNameMapper() {}

    @Override
    public final Object invoke(Object event) {
        return LprRepositoryV3.includeName((LprEventResponse.Include) event);
    }

    public IncludeNameMapper(int i) {}
}
