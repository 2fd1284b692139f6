/*
 * Kotlin Function1 that casts its argument to DewarpRequest and returns
 * GlideTool.Companion.loadDewarpRequest of it. Other types throw ClassCastException.
 */
package com.lornelix.core.util;

import player.DewarpRequest;

import kotlin.jvm.functions.Function1;

public final class GlideLoaderMapper implements Function1 {
    public GlideLoaderMapper() {}

    @Override
    public final Object invoke(Object o) {
        return GlideTool.Companion.loadDewarpRequest((DewarpRequest) o);
    }

    public GlideLoaderMapper(int i) {}
}
