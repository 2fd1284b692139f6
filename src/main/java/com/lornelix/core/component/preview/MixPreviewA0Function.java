/*
 * Supplies a no-argument Kotlin function whose invoke returns the result of
 * EenMixPreview.ignoreAction; both constructors build the same stateless object.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function0;

public final class MixPreviewA0Function implements Function0 {
    public MixPreviewA0Function() {}

    @Override
    public final Object invoke() {
        return EenMixPreview.ignoreAction();
    }

    public MixPreviewA0Function(int i) {}
}
