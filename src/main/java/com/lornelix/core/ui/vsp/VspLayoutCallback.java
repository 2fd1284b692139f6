/*
 * Zero-argument Kotlin function that calls VspDefaults.Companion.create() on every invoke and
 * returns its result.
 */
package com.lornelix.core.ui.vsp;

import kotlin.jvm.functions.Function0;

public final class VspLayoutCallback implements Function0 {
    public VspLayoutCallback() {}

    @Override
    public final Object invoke() {
        return VspDefaults.Companion.create();
    }

    /**
     * Ignores its int argument.
     */
    public VspLayoutCallback(int i) {}
}
