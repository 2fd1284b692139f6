/*
 * A Function1 that casts its argument to Bridge.Include and returns
 * BridgeRepositoryV3.includeValueText for it. It differs from IncludeKeyExtractor only in which of
 * those two methods it calls.
 */
package com.lornelix.core.api.device.bridge;

import com.lornelix.core.model.device.bridge.Bridge;

import kotlin.jvm.functions.Function1;

public final class IncludeValueExtractor implements Function1 {
    public IncludeValueExtractor() {
    }

    @Override
    public final Object invoke(Object obj) {
        Bridge.Include it = (Bridge.Include) obj;
        return BridgeRepositoryV3.includeValueText(it);
    }

    public IncludeValueExtractor(int ignored) {
    }
}
