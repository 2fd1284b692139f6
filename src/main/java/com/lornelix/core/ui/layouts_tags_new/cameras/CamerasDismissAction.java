/*
 * A no-op Function0: invoke does nothing and returns Unit.INSTANCE, so running it has no side
 * effect.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CamerasDismissAction implements Function0 {
    public CamerasDismissAction() {}

    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public CamerasDismissAction(int i) {}
}
