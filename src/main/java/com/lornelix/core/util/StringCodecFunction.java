/*
 * Kotlin Function1 that casts its argument to String and returns StringCodec.convert of it. A
 * non-String argument throws ClassCastException.
 */
package com.lornelix.core.util;

import kotlin.jvm.functions.Function1;

public final class StringCodecFunction implements Function1 {
    public StringCodecFunction() {
    }

    @Override
    public final Object invoke(Object o) {
        return StringCodec.convert((String) o);
    }

    public StringCodecFunction(int i) {
    }
}
