/*
 * Kotlin one-argument function that casts its argument to Speaker.Include and returns getValue();
 * an argument of another type throws ClassCastException.
 */
package com.lornelix.core.api.device;

import com.lornelix.core.model.device.Speaker;

import kotlin.jvm.functions.Function1;

public final class SpeakerIncludeMapper implements Function1 {
    public SpeakerIncludeMapper() {
    }

    @Override
    public final Object invoke(Object include) {
        return ((Speaker.Include) include).getValue();
    }

    // The argument is ignored.
    public SpeakerIncludeMapper(int ignored) {
    }
}
