/*
 * Wraps LoginFragment.buildLoginContext$lambda$0 as a Kotlin Function1 that takes a Context and
 * returns whatever that method produces.
 */
package com.lornelix.core.ui.login.view;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class LoginContextFunction implements Function1 {
    public LoginContextFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Context argument fails this cast with ClassCastException.
        return LoginFragment.buildLoginContext$lambda$0((Context) obj);
    }

    public LoginContextFunction(int i) {
    }
}
