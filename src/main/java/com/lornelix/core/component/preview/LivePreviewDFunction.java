/*
 * Adapts a one-argument Kotlin function: invoke casts its argument to ExoPlayer and returns
 * EenLivePreview.silencePlayerRef's result, so a non-ExoPlayer argument throws ClassCastException.
 */
package com.lornelix.core.component.preview;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class LivePreviewDFunction implements Function1 {
    public LivePreviewDFunction() {}

    @Override
    public final Object invoke(Object obj) {
        ExoPlayer player = (ExoPlayer) obj;
        return EenLivePreview.silencePlayerRef(player);
    }

    public LivePreviewDFunction(int i) {}
}
