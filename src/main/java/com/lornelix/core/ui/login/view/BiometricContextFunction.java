/*
 * Adapts BiometricFragment.getConfigString$lambda$0 to a Kotlin Function1, so it can be passed
 * where a function of a Context is needed.
 */
package com.lornelix.core.ui.login.view;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class BiometricContextFunction implements Function1 {
    public BiometricContextFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to Context first, so an argument of any other type throws
        // ClassCastException before the fragment method runs.
        return BiometricFragment.getConfigString$lambda$0((Context) obj);
    }

    public BiometricContextFunction(int i) {
    }
}
