/*
 * Supplies a view-model factory on demand. Each invoke builds a new VMSDatabaseViewModelFactory
 * with argument 0, so every caller gets its own instance.
 */
package com.lornelix.core.ui.video_search.view;

import kotlin.jvm.functions.Function0;

public final class VideoSearchDbSupplierE implements Function0 {
    public VideoSearchDbSupplierE() {}

    @Override
    public final Object invoke() {
        return new com.lornelix.core.db.VMSDatabaseViewModelFactory(0);
    }

    public VideoSearchDbSupplierE(int i) {}
}
