/*
 * A one-argument callback that delivers each Integer it receives to
 * MapsHomeViewModel.onValueSelected and returns Unit, so a UI selection reaches the view model.
 */
package com.lornelix.core.ui.maps.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapsHomeViewModelCallback implements Function1 {
    public final MapsHomeViewModel viewModel;

    public MapsHomeViewModelCallback(MapsHomeViewModel mapsHomeViewModel) {
        this.viewModel = mapsHomeViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument passes the cast and reaches onValueSelected as null, while a non-Integer
        // argument throws ClassCastException.
        this.viewModel.onValueSelected((Integer) obj);
        return Unit.INSTANCE;
    }
}
