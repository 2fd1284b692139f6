/*
 * Adapts EenAlertDialog.Builder.dismissDialog to a two-argument n_2 function. It casts the
 * arguments to EenAlertDialog and String and returns the call's result.
 */
package com.lornelix.core.component;

import of.n_2;

public final class ConfirmEmptyCondition implements n_2 {
    public ConfirmEmptyCondition() {}

    @Override
    public final Object invoke(Object dialog, Object text) {
        return EenAlertDialog.Builder.dismissDialog((EenAlertDialog) dialog, (String) text);
    }

    public ConfirmEmptyCondition(int i) {}
}
