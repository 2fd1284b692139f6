/*
 * String predicate returning AddNewUserFragment.isEmptyText for the given text, boxed as a
 * Boolean.
 */
package com.lornelix.core.ui.users.new_user;

import kotlin.jvm.functions.Function1;

public final class NewUserPhoneMapper implements Function1<String, Boolean> {
    @Override
    public final Boolean invoke(String it) {
        return AddNewUserFragment.isEmptyText(it);
    }
}
