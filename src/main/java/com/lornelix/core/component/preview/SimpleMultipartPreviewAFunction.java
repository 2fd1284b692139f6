/*
 * Adapts a one-argument Kotlin function: invoke casts its argument to
 * EenSimpleMultipartLivePreviewViewModel.VideoSize and returns
 * EenSimpleMultipartLivePreview.forwardVideoSize's result, so another argument type throws
 * ClassCastException.
 */
package com.lornelix.core.component.preview;

import kotlin.jvm.functions.Function1;

public final class SimpleMultipartPreviewAFunction implements Function1 {
    public SimpleMultipartPreviewAFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return EenSimpleMultipartLivePreview.forwardVideoSize((EenSimpleMultipartLivePreviewViewModel.VideoSize) obj);
    }

    public SimpleMultipartPreviewAFunction(int i) {}
}
