/*
 * Keeps the I0_2 value given at construction and supplies it to ViewUtil.handleTouch with each
 * touch.
 */
package com.lornelix.core.util;

import android.view.MotionEvent;
import android.view.View;

import kotlinx.coroutines.I0_2;

/**
 * Touch listener that hands every touch event over to ViewUtil.
 */
public final class TouchChannelListener implements View.OnTouchListener {
    public final I0_2 touchChannel;

    public TouchChannelListener(I0_2 touchChannel) {
        this.touchChannel = touchChannel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        ViewUtil.handleTouch(touchChannel, v, motionEvent);
        // Returning true consumes every event, so for an enabled view its own onTouchEvent never
        // runs, nor does the click handling it drives.
        return true;
    }
}
