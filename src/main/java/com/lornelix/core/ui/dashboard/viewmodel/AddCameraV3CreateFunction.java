/*
 * Wraps AddCameraV3ViewModel$create$1.invokeSuspend$lambda$0 as a Kotlin Function1 over an
 * AddCameraV3ViewModel.UiState and returns its result.
 */
package com.lornelix.core.ui.dashboard.viewmodel;

import kotlin.jvm.functions.Function1;

public final class AddCameraV3CreateFunction implements Function1 {
    public AddCameraV3CreateFunction() {}

    @Override
    public final Object invoke(Object p0) {
        // A non-UiState argument fails this cast with ClassCastException.
        return AddCameraV3ViewModel$create$1.invokeSuspend$lambda$0((AddCameraV3ViewModel.UiState) p0);
    }

    public AddCameraV3CreateFunction(int i) {}
}
