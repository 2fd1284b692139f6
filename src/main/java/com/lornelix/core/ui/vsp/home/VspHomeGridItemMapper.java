/*
 * Kotlin Function1 that casts its argument to l_2 and returns VspHomeScreenKt.mapGridItem of it.
 * Any other argument type throws ClassCastException.
 */
package com.lornelix.core.ui.vsp.home;

import androidx.compose.foundation.lazy.grid.l_2;

import kotlin.jvm.functions.Function1;

public final class VspHomeGridItemMapper implements Function1 {
    public VspHomeGridItemMapper() {}

    @Override
    public final Object invoke(Object o) {
        return VspHomeScreenKt.mapGridItem((l_2) o);
    }

    public VspHomeGridItemMapper(int i) {}
}
