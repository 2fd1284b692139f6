/*
 * Runs ExportVideoViewModel.NameErrorCondition.condition$lambda$8 on a String as a Kotlin
 * Function1.
 */
package com.lornelix.core.ui.history_browser.exports.video;

import kotlin.jvm.functions.Function1;

public final class ExportVideoNameErrorSecondFunction implements Function1 {
    public ExportVideoNameErrorSecondFunction() {}

    @Override
    public final Object invoke(Object p0) {
        ExportVideoViewModel.NameErrorCondition.condition$lambda$8((String) p0);
        // invoke returns null after the call, so callers get no value from this function.
        return null;
    }

    public ExportVideoNameErrorSecondFunction(int i) {}
}
