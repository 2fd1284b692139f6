/*
 * A click listener that pairs a NotificationDetailsFragment with one Notification and, on each
 * click, calls the fragment's onReferenceClick with that notification. Both fields are final and
 * set at construction, so a listener built for one notification keeps reporting that same
 * notification even if it is attached to another view.
 */
package com.lornelix.core.ui.notification_history;

import android.view.View;

import com.lornelix.core.model.notification_history.Notification;

public final class NotificationDetailsClickListener implements View.OnClickListener {
    public final NotificationDetailsFragment fragment;
    public final Notification notification;

    public NotificationDetailsClickListener(NotificationDetailsFragment notificationDetailsFragment, Notification notification) {
        this.fragment = notificationDetailsFragment;
        this.notification = notification;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onReferenceClick(this.notification);
    }
}
