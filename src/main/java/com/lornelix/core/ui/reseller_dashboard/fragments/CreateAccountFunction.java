/*
 * Wraps CreateAccountFragment.onViewCreated$lambda$3 as a Function1 over String. It casts the
 * argument and returns the method's result unchanged.
 */
package com.lornelix.core.ui.reseller_dashboard.fragments;

import kotlin.jvm.functions.Function1;

public final class CreateAccountFunction implements Function1 {
    public CreateAccountFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return CreateAccountFragment.onViewCreated$lambda$3((String) obj);
    }

    public CreateAccountFunction(int i) {
    }
}
