/*
 * Click listener that calls navigateToPermissions on the AddNewUserFragment passed in, for any
 * view that triggers it.
 */
package com.lornelix.core.ui.users.new_user;

import android.view.View;

public final class NewUserSubmitListener implements View.OnClickListener {
    public final AddNewUserFragment fragment;

    public NewUserSubmitListener(AddNewUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToPermissions();
    }
}
