package com.lornelix.core.api;

import com.lornelix.core.model.account.AccountResponse;

import kotlin.jvm.functions.Function1;

/**
 * Adapts AccountRepository.justAccount to a one-argument Kotlin function, for use as a mapper over
 * account responses.
 */
public final class AccountResponseMapper implements Function1 {
    public AccountResponseMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return AccountRepository.justAccount((AccountResponse) obj);
    }

    // The argument is ignored.
    public AccountResponseMapper(int i) {
    }
}
