/*
 * Same as CameraPasswordDbFactory: every invoke creates a new VMSDatabaseViewModelFactory
 * constructed with the argument 0.
 */
package com.lornelix.core.ui.settings.camera.view;

import com.lornelix.core.db.VMSDatabaseViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class CameraPasswordDefaultFactory implements Function0<VMSDatabaseViewModelFactory> {
    @Override
    public final VMSDatabaseViewModelFactory invoke() {
        return new VMSDatabaseViewModelFactory(0);
    }
}
