/*
 * Kotlin zero-argument function that builds a new VMSDatabaseViewModelFactory with the no-argument
 * constructor on every invoke, so no instance is cached or shared between calls.
 */
package com.lornelix.core.ui.settings.bridge.view;

import com.lornelix.core.db.VMSDatabaseViewModelFactory;

import kotlin.jvm.functions.Function0;

/**
 * Provides an instance of [VMSDatabaseViewModelFactory].
 */
public final class BridgeDbObjectFactory implements Function0<VMSDatabaseViewModelFactory> {
    @Override
    public final VMSDatabaseViewModelFactory invoke() {
        return new VMSDatabaseViewModelFactory();
    }
}
