/*
 * Sends item clicks from a PopupMenu to the DiagnosticsBridgeConfiguratorFragment given at
 * construction. Every click takes the same path, whichever item was chosen.
 */
package com.lornelix.core.component.bridge_configurator.view;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class ConfiguratorMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final DiagnosticsBridgeConfiguratorFragment fragment;

    public ConfiguratorMenuClickListener(DiagnosticsBridgeConfiguratorFragment diagnosticsBridgeConfiguratorFragment) {
        this.fragment = diagnosticsBridgeConfiguratorFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The clicked MenuItem is not passed on, so handlePopupMenuClick cannot tell items apart.
        // Returning true marks the click as handled.
        this.fragment.handlePopupMenuClick();
        return true;
    }
}
