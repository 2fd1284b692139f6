/*
 * Wraps ExportVideoViewModel.NameErrorCondition.condition$lambda$10 as a Kotlin Function1 over a
 * String and returns its result unchanged.
 */
package com.lornelix.core.ui.history_browser.exports.video;

import kotlin.jvm.functions.Function1;

public final class ExportVideoNameErrorFourthFunction implements Function1 {
    public ExportVideoNameErrorFourthFunction() {}

    @Override
    public final Object invoke(Object p0) {
        // A non-String argument fails this cast with ClassCastException.
        return ExportVideoViewModel.NameErrorCondition.condition$lambda$10((String) p0);
    }

    public ExportVideoNameErrorFourthFunction(int i) {}
}
