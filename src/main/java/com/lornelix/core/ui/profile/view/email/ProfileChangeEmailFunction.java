/*
 * Adapts ProfileChangeEmailFragment.isInvalidEmail$lambda$17 into a Function1 that takes a String
 * and returns whatever that method returns.
 */
package com.lornelix.core.ui.profile.view.email;

import kotlin.jvm.functions.Function1;

public final class ProfileChangeEmailFunction implements Function1 {
    public ProfileChangeEmailFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException.
        return ProfileChangeEmailFragment.isInvalidEmail$lambda$17((String) obj);
    }

    public ProfileChangeEmailFunction(int i) {
    }
}
