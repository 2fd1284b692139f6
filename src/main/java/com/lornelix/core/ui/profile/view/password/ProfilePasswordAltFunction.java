/*
 * Wraps ProfilePasswordFragment.isConfirmPasswordMatching$lambda$1 as a Function1 over String and
 * returns its result unchanged.
 */
package com.lornelix.core.ui.profile.view.password;

import kotlin.jvm.functions.Function1;

public final class ProfilePasswordAltFunction implements Function1 {
    public ProfilePasswordAltFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument passes this cast, while a non-String argument throws ClassCastException.
        return ProfilePasswordFragment.isConfirmPasswordMatching$lambda$1((String) obj);
    }

    public ProfilePasswordAltFunction(int i) {
    }
}
