/*
 * A click listener that calls onToolbarClick on the ProfileFragment given at construction whenever
 * its view is clicked. It ignores the view argument.
 */
package com.lornelix.core.ui.profile.view.home;

import android.view.View;

public final class ProfileToolbarClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileToolbarClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onToolbarClick();
    }
}
