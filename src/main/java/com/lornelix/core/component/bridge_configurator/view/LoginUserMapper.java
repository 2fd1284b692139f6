/*
 * Adapts LoginBridgeConfiguratorFragment.isEmptyText to a Kotlin one-argument function. It casts
 * the argument to String and returns the check's result.
 */
package com.lornelix.core.component.bridge_configurator.view;

import kotlin.jvm.functions.Function1;

public final class LoginUserMapper implements Function1 {
    public LoginUserMapper() {}

    @Override
    public final Object invoke(Object text) {
        return LoginBridgeConfiguratorFragment.isEmptyText((String) text);
    }

    public LoginUserMapper(int i) {}
}
