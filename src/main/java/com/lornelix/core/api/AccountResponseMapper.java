/*
 * Wraps AccountRepository.justAccount as a Kotlin one-argument function: invoke casts its argument
 * to AccountResponse and returns justAccount's result.
 */
package com.lornelix.core.api;

import com.lornelix.core.model.account.AccountResponse;

import kotlin.jvm.functions.Function1;

public final class AccountResponseMapper implements Function1 {
    public AccountResponseMapper() {
    }

    @Override
    public final Object invoke(Object accountResponse) {
        // An argument of any other type fails this cast with ClassCastException.
        return AccountRepository.justAccount((AccountResponse) accountResponse);
    }

    // The argument is ignored.
    public AccountResponseMapper(int ignored) {
    }
}
