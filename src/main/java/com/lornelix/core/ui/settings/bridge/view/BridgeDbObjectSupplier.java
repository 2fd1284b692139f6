/*
 * Same behaviour as BridgeDbObjectFactory: each invoke returns a fresh VMSDatabaseViewModelFactory
 * from its no-argument constructor, so callers never receive a shared one.
 */
package com.lornelix.core.ui.settings.bridge.view;

import com.lornelix.core.db.VMSDatabaseViewModelFactory;

import kotlin.jvm.functions.Function0;

/**
 * Provides an instance of [VMSDatabaseViewModelFactory].
 */
public final class BridgeDbObjectSupplier implements Function0<VMSDatabaseViewModelFactory> {
    @Override
    public final VMSDatabaseViewModelFactory invoke() {
        return new VMSDatabaseViewModelFactory();
    }
}
