package com.lornelix.core.ui.login.view;

import android.view.View;

public final class LoginLongClickListener implements View.OnLongClickListener {
    public LoginFragment fragment;

    public LoginLongClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    /**
     * A long press opens the environment sheet and consumes the press.
     */
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        fragment.showEnvironmentDialog();
        return true;
    }
}
