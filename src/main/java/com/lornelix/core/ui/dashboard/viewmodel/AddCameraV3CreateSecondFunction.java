/*
 * Wraps AddCameraV3ViewModel$create$1.invokeSuspend$lambda$2 as a Kotlin Function1 over an
 * AddCameraV3ViewModel.UiState and returns its result unchanged.
 */
package com.lornelix.core.ui.dashboard.viewmodel;

import kotlin.jvm.functions.Function1;

public final class AddCameraV3CreateSecondFunction implements Function1 {
    public AddCameraV3CreateSecondFunction() {}

    @Override
    public final Object invoke(Object p0) {
        return AddCameraV3ViewModel$create$1.invokeSuspend$lambda$2((AddCameraV3ViewModel.UiState) p0);
    }

    /**
     * The int argument is ignored, giving the same object as the no-argument constructor.
     */
    public AddCameraV3CreateSecondFunction(int i) {}
}
