/*
 * A no-argument supplier that builds a new VMSDatabaseViewModelFactory on every call, so each
 * caller receives a fresh factory rather than a shared one.
 */
package com.lornelix.core.ui.search_dynamic.layout;

import com.lornelix.core.db.VMSDatabaseViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class LayoutDbSupplier implements Function0 {
    public LayoutDbSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new VMSDatabaseViewModelFactory();
    }

    public LayoutDbSupplier(int i) {
    }
}
