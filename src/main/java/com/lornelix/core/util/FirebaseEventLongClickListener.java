/*
 * Captures an event type, a view, a callback and a duration at construction. On each long click,
 * it forwards them together with the clicked view to ViewUtil.handleLongClick.
 */
package com.lornelix.core.util;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Long-click listener that hands the event over to ViewUtil.
 */
public final class FirebaseEventLongClickListener implements View.OnLongClickListener {
    public final FirebaseEventsUtil.EventType eventType;
    public final View view;
    public final Function1 action;
    public final long durationMs;

    public FirebaseEventLongClickListener(
            FirebaseEventsUtil.EventType eventType,
            View view,
            Function1 action,
            long durationMs) {
        this.eventType = eventType;
        this.view = view;
        this.action = action;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Both the captured view and the view Android reports are passed, and they need not be the
        // same object.
        ViewUtil.handleLongClick(eventType, view, action, durationMs, v);
        // Returning true tells Android the long click is consumed, so the framework does no
        // further long-click handling.
        return true;
    }
}
