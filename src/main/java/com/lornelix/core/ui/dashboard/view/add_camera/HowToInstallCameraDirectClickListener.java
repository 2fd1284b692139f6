/*
 * Routes a click to HowToInstallCameraDirectFragment.onButtonClicked on the fragment given at
 * construction.
 */
package com.lornelix.core.ui.dashboard.view.add_camera;

import android.view.View;

public final class HowToInstallCameraDirectClickListener implements View.OnClickListener {
    public final HowToInstallCameraDirectFragment fragment;

    public HowToInstallCameraDirectClickListener(HowToInstallCameraDirectFragment howToInstallCameraDirectFragment) {
        this.fragment = howToInstallCameraDirectFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so the same call happens for whichever view this listener
        // is attached to.
        this.fragment.onButtonClicked();
    }
}
