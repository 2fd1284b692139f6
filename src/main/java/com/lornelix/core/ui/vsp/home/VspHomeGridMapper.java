/*
 * Kotlin Function1 that casts its argument to l_2 and returns VspHomeScreenKt.mapGrid of it. Any
 * other argument type throws ClassCastException.
 */
package com.lornelix.core.ui.vsp.home;

import androidx.compose.foundation.lazy.grid.l_2;

import kotlin.jvm.functions.Function1;

public final class VspHomeGridMapper implements Function1 {
    public VspHomeGridMapper() {}

    @Override
    public final Object invoke(Object o) {
        return VspHomeScreenKt.mapGrid((l_2) o);
    }

    public VspHomeGridMapper(int i) {}
}
