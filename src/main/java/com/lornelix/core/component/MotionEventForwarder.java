/*
 * Adapts TouchInterceptRecyclerView.defaultTouchHandler to a Kotlin one-argument function. It
 * casts the argument to MotionEvent and returns the handler's result.
 */
package com.lornelix.core.component;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

public final class MotionEventForwarder implements Function1 {
    public MotionEventForwarder() {}

    @Override
    public final Object invoke(Object event) {
        return TouchInterceptRecyclerView.defaultTouchHandler((MotionEvent) event);
    }

    public MotionEventForwarder(int i) {}
}
