/*
 * Kotlin Function1 that casts its argument to Pair and returns
 * VspDetailsBottomSheetKt.mapDetailPair of it. An argument that is not a Pair throws
 * ClassCastException.
 */
package com.lornelix.core.ui.vsp.details;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class VspDetailsPairMapper implements Function1 {
    public VspDetailsPairMapper() {}

    @Override
    public final Object invoke(Object o) {
        return VspDetailsBottomSheetKt.mapDetailPair((Pair) o);
    }

    public VspDetailsPairMapper(int i) {}
}
