/*
 * Adapts a one-argument Kotlin function for playback errors: invoke casts its argument to
 * PlaybackException and returns EenExoPlayerView.ignoreErrorBridgeD's result; another argument
 * type throws ClassCastException.
 */
package com.lornelix.core.component.preview.exoplayer;

import androidx.media3.common.PlaybackException;

import kotlin.jvm.functions.Function1;

public final class ExoPlayerErrorDFunction implements Function1 {
    public ExoPlayerErrorDFunction() {}

    @Override
    public final Object invoke(Object obj) {
        PlaybackException error = (PlaybackException) obj;
        return EenExoPlayerView.ignoreErrorBridgeD(error);
    }

    public ExoPlayerErrorDFunction(int i) {}
}
