/*
 * Forwards clicks to onAddPeriod on the AccessPeriodFragment captured at construction; the clicked
 * view argument is not used.
 */
package com.lornelix.core.ui.users.access_period;

import android.view.View;

public final class AccessPeriodClickListener implements View.OnClickListener {
    public final AccessPeriodFragment fragment;

    public AccessPeriodClickListener(AccessPeriodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onAddPeriod();
    }
}
