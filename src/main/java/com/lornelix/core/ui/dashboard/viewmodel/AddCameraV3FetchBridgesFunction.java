/*
 * Wraps AddCameraV3ViewModel$fetchBridges$1.invokeSuspend$lambda$1 as a Kotlin Function1 over an
 * AddCameraV3ViewModel.UiState and returns its result.
 */
package com.lornelix.core.ui.dashboard.viewmodel;

import kotlin.jvm.functions.Function1;

public final class AddCameraV3FetchBridgesFunction implements Function1 {
    public AddCameraV3FetchBridgesFunction() {}

    @Override
    public final Object invoke(Object p0) {
        // An argument that is not a UiState fails this cast with ClassCastException.
        return AddCameraV3ViewModel$fetchBridges$1.invokeSuspend$lambda$1((AddCameraV3ViewModel.UiState) p0);
    }

    public AddCameraV3FetchBridgesFunction(int i) {}
}
