/*
 * Supplies a VMSDatabaseViewModelFactory built with the argument 0 each time invoke runs.
 */
package com.lornelix.core.ui.files.progress;

import com.lornelix.core.db.VMSDatabaseViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class ProgressDatabaseFactory implements Function0 {
    public ProgressDatabaseFactory() {}

    @Override
    public final Object invoke() {
        // A new factory is created on every call rather than reused.
        return new VMSDatabaseViewModelFactory(0);
    }

    /**
     * The int argument is ignored.
     */
    public ProgressDatabaseFactory(int i) {}
}
