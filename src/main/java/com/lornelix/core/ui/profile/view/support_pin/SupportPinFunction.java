/*
 * Adapts SupportPinFragment.changePin$lambda$0 to a Kotlin Function1 that takes a String and
 * returns that method's result unchanged.
 */
package com.lornelix.core.ui.profile.view.support_pin;

import kotlin.jvm.functions.Function1;

public final class SupportPinFunction implements Function1 {
    public SupportPinFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SupportPinFragment.changePin$lambda$0((String) obj);
    }

    public SupportPinFunction(int i) {
    }
}
