/*
 * Lets a Kotlin one-argument callback start keep-alive on a bridge. It captures a BridgeManager
 * and a Context at construction and applies them on every call.
 */
package com.lornelix.core.component.bridge_configurator;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BridgeStatusCallback implements Function1 {
    public final BridgeManager manager;
    public final Context context;

    public BridgeStatusCallback(BridgeManager bridgeManager, Context context) {
        this.manager = bridgeManager;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        BridgeManager bridgeManager = this.manager;
        Context context = this.context;
        bridgeManager.startKeepAlive(context);
        return Unit.INSTANCE;
    }
}
