/*
 * Supplies a no-argument Kotlin function whose invoke returns the result of
 * EenSimpleMultipartLivePreview.noopAction; both constructors build the same stateless object with
 * no fields.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function0;

public final class SimpleMultipartPreviewCFunction implements Function0 {
    public SimpleMultipartPreviewCFunction() {}

    @Override
    public final Object invoke() {
        return EenSimpleMultipartLivePreview.noopAction();
    }

    public SimpleMultipartPreviewCFunction(int i) {}
}
