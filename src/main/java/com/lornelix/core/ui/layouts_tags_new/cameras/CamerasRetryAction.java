/*
 * A no-op Function0 whose invoke only returns Unit.INSTANCE, leaving all state unchanged.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CamerasRetryAction implements Function0 {
    public CamerasRetryAction() {}

    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public CamerasRetryAction(int i) {}
}
