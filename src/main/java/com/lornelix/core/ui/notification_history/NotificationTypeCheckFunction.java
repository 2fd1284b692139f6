/*
 * A no-argument callback that first calls NotificationHistoryFragment.Type.clear() and then
 * returns true on every call.
 */
package com.lornelix.core.ui.notification_history;

import kotlin.jvm.functions.Function0;

public final class NotificationTypeCheckFunction implements Function0 {
    public NotificationTypeCheckFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NotificationHistoryFragment.Type.clear();
        return Boolean.TRUE;
    }

    public NotificationTypeCheckFunction(int i) {
    }
}
