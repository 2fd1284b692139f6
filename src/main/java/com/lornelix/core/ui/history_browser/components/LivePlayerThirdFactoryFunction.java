/*
 * Wraps EenLivePlayer.offlineLabel_delegate$lambda$2 as a Kotlin Function1 over a Context and
 * returns that call's result unchanged.
 */
package com.lornelix.core.ui.history_browser.components;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class LivePlayerThirdFactoryFunction implements Function1 {
    public LivePlayerThirdFactoryFunction() {}

    @Override
    public final Object invoke(Object p0) {
        // A non-Context argument fails this cast with ClassCastException.
        return EenLivePlayer.offlineLabel_delegate$lambda$2((Context) p0);
    }

    public LivePlayerThirdFactoryFunction(int i) {}
}
