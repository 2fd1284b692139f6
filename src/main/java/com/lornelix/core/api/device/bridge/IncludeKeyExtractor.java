/*
 * A Function1 that casts its argument to Bridge.Include and returns
 * BridgeRepositoryV3.includeValue for it. Any other argument type fails with ClassCastException.
 */
package com.lornelix.core.api.device.bridge;

import com.lornelix.core.model.device.bridge.Bridge;

import kotlin.jvm.functions.Function1;

public final class IncludeKeyExtractor implements Function1 {
    public IncludeKeyExtractor() {

    }

    @Override
    public final Object invoke(Object obj) {
        Bridge.Include it = (Bridge.Include) obj;
        return BridgeRepositoryV3.includeValue(it);
    }

    public IncludeKeyExtractor(int ignored) {
    }
}
