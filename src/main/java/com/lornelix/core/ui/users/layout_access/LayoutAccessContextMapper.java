/*
 * Turns a Context into a string by calling the static updateResultMessage of
 * LayoutAccessFragment$collectUpdateUserResult$1$1$1 with it.
 */
package com.lornelix.core.ui.users.layout_access;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class LayoutAccessContextMapper implements Function1<Context, String> {
    @Override
    public final String invoke(Context it) {
        return LayoutAccessFragment$collectUpdateUserResult$1$1$1.updateResultMessage(it);
    }
}
