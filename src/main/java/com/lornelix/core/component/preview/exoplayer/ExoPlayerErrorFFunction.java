/*
 * Adapts a one-argument Kotlin function for playback errors: invoke casts its argument to
 * PlaybackException and returns EenExoPlayerView.ignoreErrorBridgeF's result; another argument
 * type throws ClassCastException.
 */
package com.lornelix.core.component.preview.exoplayer;

import androidx.media3.common.PlaybackException;

import kotlin.jvm.functions.Function1;

public final class ExoPlayerErrorFFunction implements Function1 {
    public ExoPlayerErrorFFunction() {}

    @Override
    public final Object invoke(Object obj) {
        PlaybackException error = (PlaybackException) obj;
        return EenExoPlayerView.ignoreErrorBridgeF(error);
    }

    public ExoPlayerErrorFFunction(int i) {}
}
