/*
 * Unit-returning action that, when invoked, calls showCopiedConfirmation on the stored
 * InformationFragment and then reports completion with Unit.INSTANCE.
 */
package com.lornelix.core.ui.settings.information;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class InformationRefreshAction implements Function0<Unit> {
    public final InformationFragment fragment;

    public InformationRefreshAction(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        fragment.showCopiedConfirmation();
        return Unit.INSTANCE;
    }
}
