package com.lornelix.core.api.login;

import io.reactivex.Single;

import com.lornelix.core.model.auth.ClientSettings;
import com.lornelix.core.model.auth.TokenResponseV3;
import com.lornelix.core.model.reseller.SwitchAccountResponse;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Higher-level login operations that do not take the client credentials or grant details LoginApi
 * asks for.
 */
public interface AccountApi {

    /**
     * Get old cookie.
     *
     * @return response with cookie
     */
    @NotNull
    Single<Response<ResponseBody>> getOldCookieCall();

    /**
     * Get current token
     *
     * @return {@link TokenResponseV3}
     */
    @NotNull
    Single<TokenResponseV3> getCurrentToken();

    /**
     * Request new token
     *
     * @param grantType grantType
     * @param clientId client id
     * @return {@link TokenResponseV3}
     */
    @NotNull
    Single<TokenResponseV3> requestToken(@NotNull String grantType, @NotNull String clientId);

    /**
     * Revoke a token.
     *
     * @param refreshToken token to revoke
     * @return Response<Void>
     */
    @Nullable
    Object revokeToken(@NotNull String refreshToken, @NotNull Continuation<? super Response<Void>> $completion);

    /**
     * Takes the same refresh token argument as revokeToken and completes with the raw response.
     */
    @Nullable
    Object revokeSession(@NotNull String refreshToken, @NotNull Continuation<? super Response<Void>> $completion);

    /**
     * Switch account.
     *
     * @param domain domain to switch to
     * @return {@link SwitchAccountResponse}
     */
    @NotNull
    Single<SwitchAccountResponse> switchAccount(@Nullable String domain);

    /**
     * Get client settings
     *
     * @return {@link ClientSettings}
     */
    @NotNull
    Single<ClientSettings> getClientSettings();

}
