/*
 * Any click on the view this listener is set on makes the given UserRoleFragment show its confirm
 * dialog. The clicked view itself is never read.
 */
package com.lornelix.core.ui.users.role;

import android.view.View;

public final class RoleClickListener implements View.OnClickListener {
    public final UserRoleFragment fragment;

    public RoleClickListener(UserRoleFragment userRoleFragment) {
        this.fragment = userRoleFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showConfirmDialog();
    }
}
