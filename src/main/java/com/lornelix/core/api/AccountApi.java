package com.lornelix.core.api;

import io.reactivex.Single;

import com.lornelix.core.model.account.AccountResponse;
import com.lornelix.core.model.user.User;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both paths have two forms: a Retrofit Call for one-shot requests and an Rx Single stream type.
 */
public interface AccountApi {
    @GET("/g/account")
    @NotNull
    Single<AccountResponse> fetchAccountObservable(@Query("id") @NotNull String accountId);

    @GET("/g/account")
    @NotNull
    Call<AccountResponse> fetchAccount(@Query("id") @NotNull String id);

    @GET("/g/user")
    @NotNull
    Call<User> fetchUser();

    @GET("/g/user")
    @NotNull
    Single<User> getUser();
}
