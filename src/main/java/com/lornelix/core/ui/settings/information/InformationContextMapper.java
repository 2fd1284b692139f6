/*
 * Turns a Context into a string by delegating to InformationFragment.getTitle with that same
 * Context.
 */
package com.lornelix.core.ui.settings.information;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class InformationContextMapper implements Function1<Context, String> {
    @Override
    public final String invoke(Context it) {
        return InformationFragment.getTitle(it);
    }
}
