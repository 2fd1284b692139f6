/*
 * Adapts a one-argument Kotlin function: invoke casts its argument to a Joda DateTime and returns
 * EenSimpleMultipartLivePreview.forwardTimestamp's result, so another argument type throws
 * ClassCastException.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class SimpleMultipartPreviewBFunction implements Function1 {
    public SimpleMultipartPreviewBFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return EenSimpleMultipartLivePreview.forwardTimestamp((DateTime) obj);
    }

    public SimpleMultipartPreviewBFunction(int i) {}
}
