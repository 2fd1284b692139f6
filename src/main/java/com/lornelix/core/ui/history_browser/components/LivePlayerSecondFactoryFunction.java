/*
 * Wraps EenLivePlayer.liveLabel_delegate$lambda$1 as a Kotlin Function1 over a Context and returns
 * that call's result unchanged.
 */
package com.lornelix.core.ui.history_browser.components;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class LivePlayerSecondFactoryFunction implements Function1 {
    public LivePlayerSecondFactoryFunction() {}

    @Override
    public final Object invoke(Object p0) {
        // A non-Context argument fails this cast with ClassCastException.
        return EenLivePlayer.liveLabel_delegate$lambda$1((Context) p0);
    }

    public LivePlayerSecondFactoryFunction(int i) {}
}
