/*
 * Kotlin function that casts its argument to Bridge and returns Option.bridgeEnabled's result for
 * it unchanged.
 */
package com.lornelix.core.ui.dashboard.view;

import com.lornelix.core.model.device.bridge.Bridge;

import kotlin.jvm.functions.Function1;

public final class BridgeOptionEnabled implements Function1 {

    @Override
    public final Object invoke(Object bridge) {
        return BridgeOptionsPopup.Option.bridgeEnabled(((Bridge) bridge));
    }

    public BridgeOptionEnabled() {
        super();
    }

}
