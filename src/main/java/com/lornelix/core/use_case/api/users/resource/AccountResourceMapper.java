package com.lornelix.core.use_case.api.users.resource;

import com.lornelix.core.model.accounts.Account;

import kotlin.jvm.functions.Function1;

/**
 * Function1 turning an Account into its id via getId; non-Account arguments throw
 * ClassCastException.
 */
public final class AccountResourceMapper implements Function1 {
    public AccountResourceMapper() {}

    @Override
    public final Object invoke(Object o) {
        return ((Account) o).getId();
    }

    public AccountResourceMapper(int i) {}
}
