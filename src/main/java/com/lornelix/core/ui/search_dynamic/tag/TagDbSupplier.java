/*
 * A no-argument supplier that builds a new VMSDatabaseViewModelFactory on every call, with the
 * same behaviour as LayoutDbSupplier.
 */
package com.lornelix.core.ui.search_dynamic.tag;

import com.lornelix.core.db.VMSDatabaseViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class TagDbSupplier implements Function0 {
    public TagDbSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new VMSDatabaseViewModelFactory();
    }

    public TagDbSupplier(int i) {
    }
}
