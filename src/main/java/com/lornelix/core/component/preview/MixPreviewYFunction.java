/*
 * Supplies a no-argument Kotlin function whose invoke returns the result of
 * EenMixPreview.ignoreLocalRtspLoaded; both constructors build the same stateless object.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function0;

public final class MixPreviewYFunction implements Function0 {
    public MixPreviewYFunction() {}

    @Override
    public final Object invoke() {
        return EenMixPreview.ignoreLocalRtspLoaded();
    }

    public MixPreviewYFunction(int i) {}
}
