/*
 * Adapts EenAlertDialog.Builder.closeDialog to a two-argument n_2 function. It casts the arguments
 * to EenAlertDialog and String and returns that call's result.
 */
package com.lornelix.core.component;

import of.n_2;

public final class ChangePasswordPairForwarder implements n_2 {
    public ChangePasswordPairForwarder() {}

    @Override
    public final Object invoke(Object dialog, Object text) {
        return EenAlertDialog.Builder.closeDialog((EenAlertDialog) dialog, (String) text);
    }

    public ChangePasswordPairForwarder(int i) {}
}
