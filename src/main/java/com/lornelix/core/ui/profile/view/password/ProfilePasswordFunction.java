/*
 * Adapts ProfilePasswordFragment.isValidPassword$lambda$0 to a Kotlin Function1 that takes a
 * String and returns that method's result.
 */
package com.lornelix.core.ui.profile.view.password;

import kotlin.jvm.functions.Function1;

public final class ProfilePasswordFunction implements Function1 {
    public ProfilePasswordFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here.
        return ProfilePasswordFragment.isValidPassword$lambda$0((String) obj);
    }

    public ProfilePasswordFunction(int i) {
    }
}
