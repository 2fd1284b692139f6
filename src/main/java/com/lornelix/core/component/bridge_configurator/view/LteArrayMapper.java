/*
 * Adapts LteBridgeConfiguratorFragment.toList to a Kotlin one-argument function. It casts the
 * argument to Object[], so a non-array input throws ClassCastException.
 */
package com.lornelix.core.component.bridge_configurator.view;

import kotlin.jvm.functions.Function1;

public final class LteArrayMapper implements Function1 {
    public LteArrayMapper() {}

    @Override
    public final Object invoke(Object codes) {
        return LteBridgeConfiguratorFragment.toList((Object[]) codes);
    }

    public LteArrayMapper(int i) {}
}
