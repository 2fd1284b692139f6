package com.lornelix.core.component.select;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards a Boolean to the bottom sheet's done-button state.
 */
public final class SelectionSheetListener implements Function1 {
    public final MultiSelectionBottomSheet sheet;

    public SelectionSheetListener(MultiSelectionBottomSheet multiSelectionBottomSheet) {
        this.sheet = multiSelectionBottomSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument is passed on unchanged; a non-Boolean throws ClassCastException.
        Boolean enableDone = (Boolean) obj;
        MultiSelectionBottomSheet multiSelectionBottomSheet = this.sheet;
        multiSelectionBottomSheet.setDoneEnabled(enableDone);
        return Unit.INSTANCE;
    }
}
