/*
 * A Function1 that maps a Boolean enabled flag to the result of VerificationMethod.statusLabel, so
 * a label can be computed from a flag.
 */
package com.lornelix.core.ui.profile.view.security.two_factor_auth;

import kotlin.jvm.functions.Function1;

public final class VerificationMethodLabelFunction implements Function1 {
    public VerificationMethodLabelFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object enabled) {
        // A null flag passes the cast unchanged to statusLabel, while a non-Boolean argument
        // throws ClassCastException.
        return VerificationMethod.statusLabel((Boolean) enabled);
    }

    public VerificationMethodLabelFunction(int i) {
    }
}
