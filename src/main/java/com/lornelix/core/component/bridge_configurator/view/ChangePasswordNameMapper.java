/*
 * Adapts ChangePasswordBridgeConfiguratorFragment.isPasswordTooLong to a Kotlin one-argument
 * function. It casts the argument to String and returns that check's result.
 */
package com.lornelix.core.component.bridge_configurator.view;

import kotlin.jvm.functions.Function1;

public final class ChangePasswordNameMapper implements Function1 {
    public ChangePasswordNameMapper() {}

    @Override
    public final Object invoke(Object s) {
        return ChangePasswordBridgeConfiguratorFragment.isPasswordTooLong((String) s);
    }

    public ChangePasswordNameMapper(int i) {}
}
