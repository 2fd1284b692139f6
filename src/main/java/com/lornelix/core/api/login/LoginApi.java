/*
 * Declares Retrofit endpoints for OAuth2 token exchange, token revocation, account switching,
 * legacy cookie retrieval and client settings. It also holds a nested constants class and a nested
 * class of static helpers that fill in omitted arguments. Each helper checks that its marker
 * argument is null and replaces every parameter whose bit is set in defaultsMask with a default.
 * It then forwards to the matching method on the LoginApi instance it is given. Token endpoints
 * come both as a Single for RxJava chains and as a Call for execute or enqueue, while revokeToken
 * suspends through a Continuation.
 */
package com.lornelix.core.api.login;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.lornelix.core.data_manager.SessionManager;
import com.lornelix.core.model.auth.ClientSettings;
import com.lornelix.core.model.auth.GrantType;
import com.lornelix.core.model.auth.TokenResponseV3;
import com.lornelix.core.model.reseller.SwitchAccountBody;
import com.lornelix.core.model.reseller.SwitchAccountResponse;

import kotlin.coroutines.Continuation;

import okhttp3.Credentials;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * API Interface for directly interacting with the login endpoints.
 */
public interface LoginApi {

    /**
     * These interface fields hold the same string values as the fields of LoginApiConstants, so
     * code reading either set gets identical text.
     */
    @Deprecated
    @NotNull
    String SCOPE_VMS_ALL = "vms.all";

    @Deprecated
    @NotNull
    String CLIENT_ID_OLD_ANDROID = "YOUR_CLIENT_ID";

    @Deprecated
    @NotNull
    String CLIENT_ID_OLD_ANDROID_V2 = "YOUR_CLIENT_ID_V2";

    @Deprecated
    @NotNull
    String ACCESS_TOKEN_KEY = "access_token";

    /**
     * Exposes the singleton of the nested constants class through LoginApi.INSTANCE.
     */
    LoginApiConstants INSTANCE = LoginApiConstants.INSTANCE;

    /**
     * Call form of getOldCookie: the same GET with the client id sent as a header, run by the
     * caller with execute or enqueue instead of by subscribing to a Single.
     */
    @NotNull
    @GET("/auth/v3.0/oldCookie")
    Call<ResponseBody> getOldCookieCall(@Header("client_id") @NotNull String clientId);

    /**
     * Get old cookie login.
     *
     * @param clientId client id
     * @return old cookie response
     */
    @GET("/auth/v3.0/oldCookie")
    @NotNull
    Single<Response<ResponseBody>> getOldCookie(@Header("client_id") @NotNull String clientId);

    /**
     * The absolute URL in the annotation overrides the base URL of the Retrofit instance, so this
     * request ignores whatever host the interface was built with.
     */
    @GET("https://api.vms-cloud.example/api/v3.0/clientSettings")
    @NotNull
    Single<ClientSettings> getClientSettings();

    /**
     * Password grant sent as a form-encoded body, with HTTP Basic client credentials in the
     * Authorization header. Username and password have no defaults, so only bits 1, 8 and 16 of
     * the helper's mask change anything.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    @NotNull
    Single<TokenResponseV3> getTokenWithPassword(@Header("Authorization") @NotNull String clientSecret,
                                              @Field("username") @NotNull String username,
                                              @Field("password") @NotNull String password,
                                              @Field("grant_type") @NotNull String grantType ,
                                              @Field("scope") @NotNull String scope);

    /**
     * Unlike getTokenWithPassword, grant type and client id travel as query parameters, with no
     * body and no Authorization header. The default helper supplies the cookie grant and
     * CLIENT_ID_OLD_ANDROID, not the V2 id.
     */
    @POST("/oauth2/token")
    @NotNull
    Single<TokenResponseV3> token(@Query("grant_type") @NotNull String grantType,
                               @Query("client_id") @NotNull String clientId);

    /**
     * Token request in Call form; its default helper picks the refresh-token grant, and a null
     * refreshToken leaves that query key out because Retrofit skips null query values.
     */
    @NotNull
    @POST("/oauth2/token")
    Call<TokenResponseV3> tokenCall(@Header("Authorization") @NotNull String clientSecret,
                                    @Query("grant_type") @NotNull String grantType,
                                    @Query("refresh_token") @Nullable String refreshToken);

    /**
     * Revoke the access or refresh token.
     *
     * @param clientSecret basic auth header [clientId]:[clientSecret]
     * @param token access or refresh token
     * @param tokenTypeHint 'refresh_token' or 'access_token'
     * @return Response<Void>
     */
    @POST("/oauth2/revoke")
    @Nullable
    Object revokeToken(@Header("Authorization") @NotNull String clientSecret,
                       @Query("token") @Nullable String token,
                       @Query("token_type_hint") @NotNull String tokenTypeHint,
                       @NotNull Continuation<? super Response<Void>> continuation);

    /**
     * Switch account
     *
     * @param switchAccountBody body
     * @return {@link SwitchAccountResponse}
     */
    @POST("/api/v3.0/authorizationTokens")
    @NotNull
    Single<SwitchAccountResponse> switchAccount(@Body @NotNull SwitchAccountBody switchAccountBody);

    /**
     * The default helpers read SCOPE_VMS_ALL and ACCESS_TOKEN_KEY from this class, while the
     * client ids they use resolve to the interface fields of the same names.
     */
    final class LoginApiConstants {

        public static final LoginApiConstants INSTANCE = new LoginApiConstants();

        public LoginApiConstants() {}

        @NotNull public static final String SCOPE_VMS_ALL = "vms.all";

        @NotNull public static final String CLIENT_ID_OLD_ANDROID = "YOUR_CLIENT_ID";

        @NotNull public static final String CLIENT_ID_OLD_ANDROID_V2 = "YOUR_CLIENT_ID_V2";

        @NotNull public static final String ACCESS_TOKEN_KEY = "access_token";

    }

    /**
     * Default-argument helpers: bit n of defaultsMask set means parameter n was omitted and gets the value
     * below; a non-null unusedMarker aborts.
     */
    final class LoginApiDefaults {
        /**
         * getOldCookie has one parameter, so only bit 1 matters: mask 1 sends
         * CLIENT_ID_OLD_ANDROID_V2 as the client_id header, and mask 0 sends the caller's value.
         */
        public static Single getOldCookie$default(LoginApi loginApi, String clientId, int defaultsMask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOldCookie");
            }
            if ((defaultsMask & 1) != 0) {
                clientId = CLIENT_ID_OLD_ANDROID_V2;
            }
            return loginApi.getOldCookie(clientId);
        }

        /**
         * Same default rule as getOldCookie$default, but it returns the Call form of the request.
         */
        public static Call getOldCookieCall$default(LoginApi loginApi, String clientId, int defaultsMask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOldCookieCall");
            }
            if ((defaultsMask & 1) != 0) {
                clientId = CLIENT_ID_OLD_ANDROID_V2;
            }
            return loginApi.getOldCookieCall(clientId);
        }

        public static Single getTokenWithPassword$default(LoginApi loginApi, String clientSecret, String username, String password, String grantType, String scope, int defaultsMask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTokenWithPassword");
            }
            if ((defaultsMask & 1) != 0) {
                // Credentials.basic encodes the V2 client id and its secret into a Basic
                // Authorization value; revokeToken$default and tokenCall$default build the same
                // default.
                clientSecret = Credentials.basic(CLIENT_ID_OLD_ANDROID_V2, "YOUR_CLIENT_SECRET");
            }
            // Example: defaultsMask = 25 (1+8+16) fills header, grant type and scope, and keeps only
            // username and password.
            if ((defaultsMask & 8) != 0) {
                grantType = GrantType.PASSWORD.getApiValue();
            }
            if ((defaultsMask & 16) != 0) {
                scope = LoginApiConstants.SCOPE_VMS_ALL;
            }
            return loginApi.getTokenWithPassword(clientSecret, username, password, grantType, scope);
        }

        /**
         * The Continuation is passed through unchanged, and the helper returns whatever the
         * suspending revokeToken returns, which can be a suspension marker rather than the
         * response itself.
         */
        public static Object revokeToken$default(LoginApi loginApi, String clientSecret, String token, String tokenTypeHint, Continuation continuation, int defaultsMask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: revokeToken");
            }
            if ((defaultsMask & 1) != 0) {
                clientSecret = Credentials.basic(CLIENT_ID_OLD_ANDROID_V2, "YOUR_CLIENT_SECRET");
            }
            if ((defaultsMask & 2) != 0) {
                // The default token is read from SessionManager at call time. For example, mask 6
                // (2+4) revokes whatever access token the session holds at that moment, sent with
                // the access_token hint.
                token = SessionManager.INSTANCE.getAccessToken();
            }
            if ((defaultsMask & 4) != 0) {
                tokenTypeHint = LoginApiConstants.ACCESS_TOKEN_KEY;
            }
            return loginApi.revokeToken(clientSecret, token, tokenTypeHint, continuation);
        }

        /**
         * Mask 3 fills both arguments, using the GrantType.COOKIE value and CLIENT_ID_OLD_ANDROID;
         * mask 2 keeps the caller's grant type and replaces only the client id.
         */
        public static Single token$default(LoginApi loginApi, String grantType, String clientId, int defaultsMask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: token");
            }
            if ((defaultsMask & 1) != 0) {
                grantType = GrantType.COOKIE.getApiValue();
            }
            if ((defaultsMask & 2) != 0) {
                clientId = CLIENT_ID_OLD_ANDROID;
            }
            return loginApi.token(grantType, clientId);
        }

        /**
         * Example: mask 7 (1+2+4) sends V2 Basic credentials and the refresh-token grant with no
         * refresh_token query, because bit 4 forces refreshToken to null.
         */
        public static Call tokenCall$default(LoginApi loginApi, String clientSecret, String grantType, String refreshToken, int defaultsMask, Object unusedMarker) {
            if (unusedMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tokenCall");
            }
            if ((defaultsMask & 1) != 0) {
                clientSecret = Credentials.basic(CLIENT_ID_OLD_ANDROID_V2, "YOUR_CLIENT_SECRET");
            }
            if ((defaultsMask & 2) != 0) {
                grantType = GrantType.REFRESH_TOKEN.getApiValue();
            }
            if ((defaultsMask & 4) != 0) {
                refreshToken = null;
            }
            return loginApi.tokenCall(clientSecret, grantType, refreshToken);
        }
    }
}
