/*
 * Turns a Context into a string by calling the static updateResultMessage of
 * UserAddLocationsFragment$collectUpdateUserResult$1$1$1 with it.
 */
package com.lornelix.core.ui.users.details.locations;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class UserAddLocationsContextMapper implements Function1<Context, String> {
    @Override
    public final String invoke(Context it) {
        return UserAddLocationsFragment$collectUpdateUserResult$1$1$1.updateResultMessage(it);
    }
}
