/*
 * A click listener bound to one Notification. Each click calls NotificationKt.navigateByCategory
 * with that notification, so the destination depends on the notification captured at construction,
 * not on the clicked view.
 */
package com.lornelix.core.ui.notification_history;

import android.view.View;

import com.lornelix.core.model.notification_history.Notification;
import com.lornelix.core.model.notification_history.NotificationKt;

public final class NotificationCategoryClickListener implements View.OnClickListener {
    public final Notification notification;

    public NotificationCategoryClickListener(Notification notification) {
        this.notification = notification;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationKt.navigateByCategory(this.notification);
    }
}
