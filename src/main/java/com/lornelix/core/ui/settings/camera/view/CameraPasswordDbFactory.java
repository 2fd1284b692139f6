/*
 * Builds a fresh VMSDatabaseViewModelFactory on each invoke, passing 0 to its int constructor
 * rather than using the no-argument one.
 */
package com.lornelix.core.ui.settings.camera.view;

import com.lornelix.core.db.VMSDatabaseViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class CameraPasswordDbFactory implements Function0<VMSDatabaseViewModelFactory> {
    @Override
    public final VMSDatabaseViewModelFactory invoke() {
        return new VMSDatabaseViewModelFactory(0);
    }
}
