/*
 * Adapts ChangePasswordBridgeConfiguratorFragment.isBlank to a Kotlin one-argument function. It
 * casts the argument to String and returns the check's result.
 */
package com.lornelix.core.component.bridge_configurator.view;

import kotlin.jvm.functions.Function1;

public final class ChangePasswordUrlMapper implements Function1 {
    public ChangePasswordUrlMapper() {}

    @Override
    public final Object invoke(Object s) {
        return ChangePasswordBridgeConfiguratorFragment.isBlank((String) s);
    }

    public ChangePasswordUrlMapper(int i) {}
}
