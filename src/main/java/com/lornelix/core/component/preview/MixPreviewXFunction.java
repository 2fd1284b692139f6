/*
 * Supplies a no-argument Kotlin function whose invoke returns the result of
 * EenMixPreview.ignoreUnauthorized; both constructors build the same stateless object.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function0;

public final class MixPreviewXFunction implements Function0 {
    public MixPreviewXFunction() {}

    @Override
    public final Object invoke() {
        return EenMixPreview.ignoreUnauthorized();
    }

    public MixPreviewXFunction(int i) {}
}
