/*
 * Supplies a no-argument Kotlin function whose invoke returns the result of
 * EenMultipartLivePreview.emptyCallback2; both constructors build the same stateless object.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function0;

public final class PreviewUtilsTFunction implements Function0 {
    public PreviewUtilsTFunction() {}

    @Override
    public final Object invoke() {
        return EenMultipartLivePreview.emptyCallback2();
    }

    public PreviewUtilsTFunction(int i) {}
}
