/*
 * A Function0 that builds a new VMSDatabaseViewModelFactory on every invoke, so each call yields a
 * separate instance rather than a shared one.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras;

import com.lornelix.core.db.VMSDatabaseViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class CamerasDatabaseFactory implements Function0 {
    public CamerasDatabaseFactory() {}

    @Override
    public final Object invoke() {
        return new VMSDatabaseViewModelFactory();
    }

    public CamerasDatabaseFactory(int i) {}
}
