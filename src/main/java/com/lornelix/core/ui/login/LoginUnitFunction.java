/*
 * A no-argument Kotlin callback that does nothing and returns Unit. It fits anywhere a no-op
 * Function0 is expected.
 */
package com.lornelix.core.ui.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginUnitFunction implements Function0 {
    public LoginUnitFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public LoginUnitFunction(int i) {
    }
}
