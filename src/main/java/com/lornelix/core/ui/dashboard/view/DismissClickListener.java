/*
 * Click listener that closes the LongPressBridgeDialogFragment it was built with by calling its
 * dismiss method. The clicked view is ignored.
 */
package com.lornelix.core.ui.dashboard.view;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }

    public DismissClickListener(LongPressBridgeDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final LongPressBridgeDialogFragment fragment;
}
