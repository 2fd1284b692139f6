package com.lornelix.core.ui.profile.view.security.two_factor_auth;

import kotlin.jvm.functions.Function1;

public final class VerificationMethodToggleFunction implements Function1 {
    public VerificationMethodToggleFunction() {
    }

    /**
     * Runs the toggle lambda for its effect, then returns the same resource id whatever the
     * Boolean is.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        VerificationMethod.onToggleChanged$lambda$3$lambda$2((Boolean) obj);
        // string resource id
        return 2132083116;
    }

    public VerificationMethodToggleFunction(int i) {
    }
}
