/*
 * Kotlin function that casts its argument to Bridge and returns Option.bridgeTitle's result for it
 * unchanged.
 */
package com.lornelix.core.ui.dashboard.view;

import com.lornelix.core.model.device.bridge.Bridge;

import kotlin.jvm.functions.Function1;

public final class BridgeOptionTitle implements Function1 {

    @Override
    public final Object invoke(Object bridge) {
        return BridgeOptionsPopup.Option.bridgeTitle(((Bridge) bridge));
    }

    public BridgeOptionTitle() {
        super();
    }

}
