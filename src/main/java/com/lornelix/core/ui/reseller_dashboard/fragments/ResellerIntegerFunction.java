/*
 * A one-argument function that ignores its input and returns false for any argument, including
 * null.
 */
package com.lornelix.core.ui.reseller_dashboard.fragments;

import kotlin.jvm.functions.Function1;

public final class ResellerIntegerFunction implements Function1 {
    public ResellerIntegerFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Boolean.FALSE;
    }

    public ResellerIntegerFunction(int i) {
    }
}
