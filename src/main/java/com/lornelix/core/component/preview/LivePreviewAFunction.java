/*
 * Supplies a no-argument Kotlin function whose invoke returns the result of
 * EenLivePreview.emptyCallback; both constructors build the same stateless object.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function0;

public final class LivePreviewAFunction implements Function0 {
    public LivePreviewAFunction() {}

    @Override
    public final Object invoke() {
        return EenLivePreview.emptyCallback();
    }

    public LivePreviewAFunction(int i) {}
}
