/*
 * Wraps AccountRepository.justUser as a Kotlin one-argument function; invoke casts its argument to
 * User, so other types throw ClassCastException.
 */
package com.lornelix.core.api;

import com.lornelix.core.model.user.User;

import kotlin.jvm.functions.Function1;

public final class UserMapper implements Function1 {
    public UserMapper() {
    }

    @Override
    public final Object invoke(Object user) {
        return AccountRepository.justUser((User) user);
    }

    // The argument is ignored.
    public UserMapper(int ignored) {
    }
}
