/*
 * Sends every touch on the view it is attached to into RetainableTabLayout.consumeTouch, passing
 * both the view and the event.
 */
package com.lornelix.core.component;

import android.view.MotionEvent;
import android.view.View;

public final class RetainableTabTouchListener implements View.OnTouchListener {
    public RetainableTabTouchListener() {}

    @Override
    public final boolean onTouch(android.view.View view, MotionEvent event) {
        RetainableTabLayout.consumeTouch(view, event);
        // Returning true marks each touch as consumed, so the view's own touch handling never
        // receives it.
        return true;
    }

    public RetainableTabTouchListener(int i) {}
}
