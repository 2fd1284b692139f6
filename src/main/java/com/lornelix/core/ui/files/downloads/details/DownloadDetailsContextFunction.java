/*
 * Wraps DownloadDetailsFragment.onActivityCreated$lambda$0 as a Kotlin Function1 over a Context
 * and returns that call's result.
 */
package com.lornelix.core.ui.files.downloads.details;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class DownloadDetailsContextFunction implements Function1 {
    public DownloadDetailsContextFunction() {}

    @Override
    public final Object invoke(Object p0) {
        // A non-Context argument fails this cast with ClassCastException.
        return DownloadDetailsFragment.onActivityCreated$lambda$0((Context) p0);
    }

    public DownloadDetailsContextFunction(int i) {}
}
