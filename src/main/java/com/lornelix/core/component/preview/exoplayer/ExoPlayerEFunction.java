/*
 * Adapts a one-argument Kotlin function: invoke casts its argument to ExoPlayer and returns
 * EenExoPlayerView.ignorePlayerConfigBridge's result, so a non-ExoPlayer argument throws
 * ClassCastException.
 */
package com.lornelix.core.component.preview.exoplayer;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class ExoPlayerEFunction implements Function1 {
    public ExoPlayerEFunction() {}

    @Override
    public final Object invoke(Object obj) {
        ExoPlayer player = (ExoPlayer) obj;
        return EenExoPlayerView.ignorePlayerConfigBridge(player);
    }

    public ExoPlayerEFunction(int i) {}
}
