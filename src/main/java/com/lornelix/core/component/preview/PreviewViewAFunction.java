/*
 * Supplies a no-argument Kotlin function whose invoke returns the result of
 * EenPreviewView.getUnit; both constructors build the same stateless object.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function0;

public final class PreviewViewAFunction implements Function0 {
    public PreviewViewAFunction() {}

    @Override
    public final Object invoke() {
        return EenPreviewView.getUnit();
    }

    public PreviewViewAFunction(int i) {}
}
