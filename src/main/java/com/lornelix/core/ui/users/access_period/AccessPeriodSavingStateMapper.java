/*
 * Produces a string from a Context via the static savingMessage helper on
 * AccessPeriodFragment$collectSavingState$1$1.
 */
package com.lornelix.core.ui.users.access_period;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class AccessPeriodSavingStateMapper implements Function1<Context, String> {
    @Override
    public final String invoke(Context it) {
        return AccessPeriodFragment$collectSavingState$1$1.savingMessage(it);
    }
}
