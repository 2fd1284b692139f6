/*
 * Click listener for AddNewUserFragment whose onClick calls navigateToRole on the fragment,
 * ignoring which view was clicked.
 */
package com.lornelix.core.ui.users.new_user;

import android.view.View;

public final class NewUserCancelListener implements View.OnClickListener {
    public final AddNewUserFragment fragment;

    public NewUserCancelListener(AddNewUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToRole();
    }
}
