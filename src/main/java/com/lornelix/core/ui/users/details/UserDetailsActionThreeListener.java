/*
 * User-details click listener: any click calls showDeleteConfirmation on the UserDetailsFragment
 * it was built with, ignoring the view.
 */
package com.lornelix.core.ui.users.details;

import android.view.View;

public final class UserDetailsActionThreeListener implements View.OnClickListener {
    public final UserDetailsFragment fragment;

    public UserDetailsActionThreeListener(UserDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showDeleteConfirmation();
    }
}
