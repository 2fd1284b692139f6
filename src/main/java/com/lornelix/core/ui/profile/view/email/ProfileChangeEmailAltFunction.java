/*
 * Wraps ProfileChangeEmailFragment.isEmptyText$lambda$18 as a Function1 over String and returns
 * that method's result unchanged.
 */
package com.lornelix.core.ui.profile.view.email;

import kotlin.jvm.functions.Function1;

public final class ProfileChangeEmailAltFunction implements Function1 {
    public ProfileChangeEmailAltFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument passes this cast, while a non-String argument throws ClassCastException.
        return ProfileChangeEmailFragment.isEmptyText$lambda$18((String) obj);
    }

    public ProfileChangeEmailAltFunction(int i) {
    }
}
