/*
 * Adapts a one-argument Kotlin function: invoke casts its argument to a Joda DateTime and returns
 * EenExoPlayerView.ignoreTimerTickBridge's result; another argument type throws
 * ClassCastException.
 */
package com.lornelix.core.component.preview.exoplayer;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class ExoPlayerAFunction implements Function1 {
    public ExoPlayerAFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return EenExoPlayerView.ignoreTimerTickBridge((DateTime) obj);
    }

    public ExoPlayerAFunction(int i) {}
}
