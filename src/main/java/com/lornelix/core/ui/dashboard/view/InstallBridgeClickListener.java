/*
 * Click listener that tells the HowToInstallBridgeFragment it was built with to open its next
 * install screen. The clicked view is ignored.
 */
package com.lornelix.core.ui.dashboard.view;

import android.view.View;

public final class InstallBridgeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        fragment.openNextInstallScreen();
    }

    public InstallBridgeClickListener(HowToInstallBridgeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final HowToInstallBridgeFragment fragment;
}
