/*
 * String predicate returning AddNewUserFragment.isInvalidEmail for the given text, boxed as a
 * Boolean.
 */
package com.lornelix.core.ui.users.new_user;

import kotlin.jvm.functions.Function1;

public final class NewUserNameMapper implements Function1<String, Boolean> {
    @Override
    public final Boolean invoke(String it) {
        return AddNewUserFragment.isInvalidEmail(it);
    }
}
