/*
 * Kotlin Function1 that casts its argument to Bitmap and returns
 * GlideTool.Companion.transformBitmap of it. Any other argument type throws ClassCastException.
 */
package com.lornelix.core.util;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

public final class BitmapGlideTransform implements Function1 {
    public BitmapGlideTransform() {
    }

    @Override
    public final Object invoke(Object o) {
        return GlideTool.Companion.transformBitmap((Bitmap) o);
    }

    public BitmapGlideTransform(int i) {
    }
}
