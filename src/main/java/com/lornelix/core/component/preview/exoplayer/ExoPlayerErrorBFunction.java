/*
 * Adapts a one-argument Kotlin function for playback errors: invoke casts its argument to
 * PlaybackException and returns EenExoPlayerView.ignoreErrorBridgeB's result; another argument
 * type throws ClassCastException.
 */
package com.lornelix.core.component.preview.exoplayer;

import androidx.media3.common.PlaybackException;

import kotlin.jvm.functions.Function1;

public final class ExoPlayerErrorBFunction implements Function1 {
    public ExoPlayerErrorBFunction() {}

    @Override
    public final Object invoke(Object obj) {
        PlaybackException error = (PlaybackException) obj;
        return EenExoPlayerView.ignoreErrorBridgeB(error);
    }

    public ExoPlayerErrorBFunction(int i) {}
}
