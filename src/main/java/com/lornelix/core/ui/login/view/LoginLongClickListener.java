package com.lornelix.core.ui.login.view;

import android.view.View;

// Stub: construction and long clicks always throw NullPointerException.
public final class LoginLongClickListener implements View.OnLongClickListener {
    public LoginFragment fragment;

    public LoginLongClickListener(LoginFragment loginFragment) {
        throw null;
    }

    /**
     * Returns nothing useful; every long click throws, so this listener must not be attached.
     */
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        throw null;
    }
}
