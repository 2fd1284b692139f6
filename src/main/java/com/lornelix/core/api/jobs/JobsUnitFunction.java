/*
 * A function that takes no arguments and returns Unit.INSTANCE.
 */
package com.lornelix.core.api.jobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class JobsUnitFunction implements Function0 {
    public JobsUnitFunction() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * The int argument is ignored.
     */
    public JobsUnitFunction(int ignored) {}
}
