/*
 * Adapts ProfilePasswordFragment.isPasswordNotEmpty$lambda$3 into a Kotlin Function1 that takes a
 * String and returns that method's result.
 */
package com.lornelix.core.ui.profile.view.password;

import kotlin.jvm.functions.Function1;

public final class ProfilePasswordThirdFunction implements Function1 {
    public ProfilePasswordThirdFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here.
        return ProfilePasswordFragment.isPasswordNotEmpty$lambda$3((String) obj);
    }

    public ProfilePasswordThirdFunction(int i) {
    }
}
