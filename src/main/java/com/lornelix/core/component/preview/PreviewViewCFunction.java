/*
 * Supplies a no-argument Kotlin function whose invoke returns the result of
 * EenPreviewView.getDefaultUnit; both constructors build the same stateless object.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function0;

public final class PreviewViewCFunction implements Function0 {
    public PreviewViewCFunction() {}

    @Override
    public final Object invoke() {
        return EenPreviewView.getDefaultUnit();
    }

    public PreviewViewCFunction(int i) {}
}
