/*
 * Behaves exactly like SwitchIncludeNormalizer: casts its argument to Switch.Include and returns
 * getValue(), throwing ClassCastException for any other type.
 */
package com.lornelix.core.api.device;

import com.lornelix.core.model.device.Switch;

import kotlin.jvm.functions.Function1;

public final class SwitchIncludeTransformer implements Function1 {
    public SwitchIncludeTransformer() {
    }

    @Override
    public final Object invoke(Object include) {
        return ((Switch.Include) include).getValue();
    }

    // The argument is ignored.
    public SwitchIncludeTransformer(int ignored) {
    }
}
