/*
 * A click listener that forwards each click to onFilterClick on the NotificationFilterBottomSheet
 * passed to its constructor. It does not use the clicked view.
 */
package com.lornelix.core.ui.notification_history;

import android.view.View;

public final class NotificationFilterClickListener implements View.OnClickListener {
    public final NotificationFilterBottomSheet sheet;

    public NotificationFilterClickListener(NotificationFilterBottomSheet notificationFilterBottomSheet) {
        this.sheet = notificationFilterBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.sheet.onFilterClick();
    }
}
