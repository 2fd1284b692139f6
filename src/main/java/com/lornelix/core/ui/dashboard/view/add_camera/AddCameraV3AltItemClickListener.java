/*
 * Forwards a click to AddCameraV3Fragment.onAlternateItemClicked with the UiState given at
 * construction, so each listener instance is tied to one item.
 */
package com.lornelix.core.ui.dashboard.view.add_camera;

import android.view.View;

import com.lornelix.core.ui.dashboard.viewmodel.AddCameraV3ViewModel;

public final class AddCameraV3AltItemClickListener implements View.OnClickListener {
    public final AddCameraV3Fragment fragment;
    public final AddCameraV3ViewModel.UiState item;

    public AddCameraV3AltItemClickListener(AddCameraV3Fragment addCameraV3Fragment, AddCameraV3ViewModel.UiState uiState) {
        this.fragment = addCameraV3Fragment;
        this.item = uiState;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used; only the stored fragment and item decide what happens.
        this.fragment.onAlternateItemClicked(this.item);
    }
}
