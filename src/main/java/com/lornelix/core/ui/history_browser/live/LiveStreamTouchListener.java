/*
 * Routes each touch on the view to LiveStreamFragment.onPtzTouch, passing the fragment captured at
 * construction along with the view and event.
 */
package com.lornelix.core.ui.history_browser.live;

import android.view.MotionEvent;
import android.view.View;

public final class LiveStreamTouchListener implements View.OnTouchListener {
    public final LiveStreamFragment fragment;

    public LiveStreamTouchListener(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LiveStreamFragment.onPtzTouch(this.fragment, view, motionEvent);
        // Returning true marks every touch as consumed, whatever onPtzTouch did, so the view's own
        // onTouchEvent does not receive it.
        return true;
    }
}
