package com.lornelix.core.ui.dashboard.view;

import kotlin.jvm.functions.Function1;

/**
 * Captures the string once at construction. Every call then returns that same reference.
 */
public final class ConstantStringFunction implements Function1 {

    /**
     * Returns the same string whatever context is passed.
     */
    @Override
    public final Object invoke(Object context) {
        return value;
    }

    public ConstantStringFunction(String value) {
        super();
        this.value = value;
    }

    public final String value;
}
