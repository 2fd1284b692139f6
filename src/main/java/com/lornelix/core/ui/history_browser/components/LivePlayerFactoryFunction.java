/*
 * Wraps EenLivePlayer.loadingLabel_delegate$lambda$0 as a Kotlin Function1 over a Context and
 * returns its result unchanged.
 */
package com.lornelix.core.ui.history_browser.components;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class LivePlayerFactoryFunction implements Function1 {
    public LivePlayerFactoryFunction() {}

    @Override
    public final Object invoke(Object p0) {
        return EenLivePlayer.loadingLabel_delegate$lambda$0((Context) p0);
    }

    /**
     * The int argument is ignored, giving the same object as the no-argument constructor.
     */
    public LivePlayerFactoryFunction(int i) {}
}
