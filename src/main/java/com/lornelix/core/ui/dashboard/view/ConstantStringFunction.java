/*
 * Wraps a fixed string as a Context-to-String function, for callers that expect text resolved from
 * a Context when the text is already known. The value is final, so every call returns the string
 * given to the constructor.
 */
package com.lornelix.core.ui.dashboard.view;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ConstantStringFunction implements Function1<Context, String> {

    /**
     * Returns the same string whatever context is passed.
     */
    @Override
    public final String invoke(Context context) {
        return value;
    }

    public ConstantStringFunction(String value) {
        super();
        this.value = value;
    }

    public final String value;
}
