/*
 * Adapts LoginBridgeConfiguratorFragment.isEmptyString to a Kotlin one-argument function. It casts
 * the argument to String and returns the check's result.
 */
package com.lornelix.core.component.bridge_configurator.view;

import kotlin.jvm.functions.Function1;

public final class LoginUrlMapper implements Function1 {
    public LoginUrlMapper() {}

    @Override
    public final Object invoke(Object text) {
        return LoginBridgeConfiguratorFragment.isEmptyString((String) text);
    }

    public LoginUrlMapper(int i) {}
}
