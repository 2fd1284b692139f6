/*
 * A Function1 that turns a Boolean enabled flag into the result of VerificationMethod.statusLabel.
 * Its body is the same as VerificationMethodLabelFunction's, so both give the same label for the
 * same flag.
 */
package com.lornelix.core.ui.profile.view.security.two_factor_auth;

import kotlin.jvm.functions.Function1;

public final class VerificationMethodToggleFunction implements Function1 {
    public VerificationMethodToggleFunction() {
    }

    /**
     * The label a toggled method's row shows.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object enabled) {
        return VerificationMethod.statusLabel((Boolean) enabled);
    }

    public VerificationMethodToggleFunction(int i) {
    }
}
