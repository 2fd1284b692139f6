/*
 * Wraps ProfilePasswordFragment.isPasswordLengthValid$lambda$2 as a Function1 over String and
 * passes the method's result back unchanged.
 */
package com.lornelix.core.ui.profile.view.password;

import kotlin.jvm.functions.Function1;

public final class ProfilePasswordSecondFunction implements Function1 {
    public ProfilePasswordSecondFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException.
        return ProfilePasswordFragment.isPasswordLengthValid$lambda$2((String) obj);
    }

    public ProfilePasswordSecondFunction(int i) {
    }
}
