/*
 * Supplies a no-argument Kotlin function whose invoke returns the result of
 * EenMixPreview.ignoreLocalRtspError; both constructors build the same stateless object.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function0;

public final class MixPreviewZFunction implements Function0 {
    public MixPreviewZFunction() {}

    @Override
    public final Object invoke() {
        return EenMixPreview.ignoreLocalRtspError();
    }

    public MixPreviewZFunction(int i) {}
}
