/*
 * Kotlin function that forwards a Boolean to its stored sheet's setDoneEnabled and always returns
 * Unit.INSTANCE.
 */
package com.lornelix.core.component.select;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionSheetListener implements Function1 {
    public final MultiSelectionBottomSheet sheet;

    public SelectionSheetListener(MultiSelectionBottomSheet multiSelectionBottomSheet) {
        this.sheet = multiSelectionBottomSheet;
    }

    @Override
    public final Object invoke(Object enableDone) {
        // A non-Boolean argument throws ClassCastException here before the sheet is touched.
        this.sheet.setDoneEnabled((Boolean) enableDone);
        return Unit.INSTANCE;
    }
}
