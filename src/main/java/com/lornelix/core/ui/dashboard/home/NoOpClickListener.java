package com.lornelix.core.ui.dashboard.home;

import android.view.View;

/**
 * Use this where a view needs a click listener but the click should do nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Consumes the click without doing anything.
     */
    @Override
    public final void onClick(View view) {
    }

    public NoOpClickListener() {
        super();
    }
}
