/*
 * Adapts LoginBridgeConfiguratorFragment.isOverMaxLength255 to a Kotlin one-argument function. It
 * casts the argument to String and returns the check's result.
 */
package com.lornelix.core.component.bridge_configurator.view;

import kotlin.jvm.functions.Function1;

public final class LoginNameMapper implements Function1 {
    public LoginNameMapper() {}

    @Override
    public final Object invoke(Object text) {
        return LoginBridgeConfiguratorFragment.isOverMaxLength255((String) text);
    }

    public LoginNameMapper(int i) {}
}
