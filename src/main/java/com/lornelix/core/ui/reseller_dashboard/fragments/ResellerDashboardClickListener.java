/*
 * A click listener that forwards each click to onButtonClick on the ResellerDashboardFragment it
 * holds. Which view was clicked has no effect.
 */
package com.lornelix.core.ui.reseller_dashboard.fragments;

import android.view.View;

public final class ResellerDashboardClickListener implements View.OnClickListener {
    public final ResellerDashboardFragment fragment;

    public ResellerDashboardClickListener(ResellerDashboardFragment resellerDashboardFragment) {
        this.fragment = resellerDashboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onButtonClick();
    }
}
