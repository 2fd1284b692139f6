/*
 * A no-argument supplier that calls NotificationHistoryFragment.Type.getAll() on each invocation
 * and returns its result. It keeps no cached copy.
 */
package com.lornelix.core.ui.notification_history;

import kotlin.jvm.functions.Function0;

public final class NotificationTypeFunction implements Function0 {
    public NotificationTypeFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return NotificationHistoryFragment.Type.getAll();
    }

    public NotificationTypeFunction(int i) {
    }
}
