/*
 * A no-op Function0: invoke does nothing and returns Unit.INSTANCE, so running it has no side
 * effect.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CamerasRefreshAction implements Function0 {
    public CamerasRefreshAction() {}

    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public CamerasRefreshAction(int i) {}
}
