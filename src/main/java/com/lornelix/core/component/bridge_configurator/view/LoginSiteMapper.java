/*
 * Adapts LoginBridgeConfiguratorFragment.isOverMaxLength64 to a Kotlin one-argument function. It
 * casts the argument to String and returns the check's result.
 */
package com.lornelix.core.component.bridge_configurator.view;

import kotlin.jvm.functions.Function1;

public final class LoginSiteMapper implements Function1 {
    public LoginSiteMapper() {}

    @Override
    public final Object invoke(Object text) {
        return LoginBridgeConfiguratorFragment.isOverMaxLength64((String) text);
    }

    public LoginSiteMapper(int i) {}
}
