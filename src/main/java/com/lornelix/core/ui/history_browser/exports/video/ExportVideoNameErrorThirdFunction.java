/*
 * Wraps ExportVideoViewModel.NameErrorCondition.condition$lambda$11 as a Kotlin Function1 over a
 * String and returns its result unchanged.
 */
package com.lornelix.core.ui.history_browser.exports.video;

import kotlin.jvm.functions.Function1;

public final class ExportVideoNameErrorThirdFunction implements Function1 {
    public ExportVideoNameErrorThirdFunction() {}

    @Override
    public final Object invoke(Object p0) {
        // A non-String argument fails this cast with ClassCastException.
        return ExportVideoViewModel.NameErrorCondition.condition$lambda$11((String) p0);
    }

    public ExportVideoNameErrorThirdFunction(int i) {}
}
