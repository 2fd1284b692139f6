/*
 * Sends a click to the fragment's onPermissionNodeClick together with the node that was captured
 * at construction. Each view can therefore report its own node without reading the clicked view.
 */
package com.lornelix.core.ui.users.permission;

import android.view.View;

public final class PermissionGroupClickListener implements View.OnClickListener {
    public final UserAddPermissionsFragment fragment;
    /**
     * This is the node that every click on this listener reports. It is fixed when the listener is
     * built.
     */
    public final PermissionNode node;

    public PermissionGroupClickListener(UserAddPermissionsFragment userAddPermissionsFragment, PermissionNode permissionNode) {
        this.fragment = userAddPermissionsFragment;
        this.node = permissionNode;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onPermissionNodeClick(this.node);
    }
}
