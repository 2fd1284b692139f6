/*
 * Kotlin function that casts its argument to Bridge and passes it to Option.applyBridge. It then
 * returns Boolean.TRUE whatever that call did.
 */
package com.lornelix.core.ui.dashboard.view;

import com.lornelix.core.model.device.bridge.Bridge;

import kotlin.jvm.functions.Function1;

public final class BridgeOptionApplier implements Function1 {

    @Override
    public final Object invoke(Object bridge) {
        BridgeOptionsPopup.Option.applyBridge(((Bridge) bridge));
        return Boolean.TRUE;
    }

    public BridgeOptionApplier() {
        super();
    }

}
