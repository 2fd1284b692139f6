/*
 * Wraps the login Retrofit service so callers can fetch client settings, obtain tokens by cookie
 * or password, revoke tokens and switch accounts. One service instance is built per repository
 * from the shared ApiClient retrofit, and the password and revoke calls all send the same basic
 * client credentials built at construction. Token, settings and account calls return RxJava
 * Singles, while both revoke calls are suspend functions.
 */
package com.lornelix.core.api.login

import io.reactivex.Single
import com.lornelix.core.model.auth.GrantType
import okhttp3.Credentials
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.auth.ClientSettings
import com.lornelix.core.model.auth.TokenResponseV3
import com.lornelix.core.model.reseller.SwitchAccountBody
import com.lornelix.core.model.reseller.SwitchAccountResponse
import com.lornelix.core.network.v3.ApiClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.create

/**
 * A repository for requesting and revoking tokens.
 */
internal class TokenRepository : AccountApi {

    /**
     * Built once at construction; every method below goes through this single service.
     */
    private val api = ApiClient.retrofit.create<LoginApi>()

    /** Basic credentials of the app's client, as LoginApi's defaults build them. */
    private val clientCredentials = Credentials.basic(LoginApi.CLIENT_ID_OLD_ANDROID_V2, "YOUR_CLIENT_SECRET")

    override fun getClientSettings(): Single<ClientSettings> =
        api.getClientSettings()

    /**
     * Exchanges the session cookie for a token, using the older client id rather than the V2 one
     * used for the cookie call.
     */
    override fun getCurrentToken(): Single<TokenResponseV3> =
        api.token(GrantType.COOKIE.apiValue, LoginApi.CLIENT_ID_OLD_ANDROID)

    override fun getOldCookieCall(): Single<Response<ResponseBody>> =
        api.getOldCookie(LoginApi.CLIENT_ID_OLD_ANDROID_V2)

    /**
     * The !! turns a null result from the service into a NullPointerException, so callers get
     * either a Response or an exception.
     */
    override suspend fun revokeSession(refreshToken: String): Response<Void> = api.revokeToken(
        clientCredentials, refreshToken, LoginApi.ACCESS_TOKEN_KEY
    )!!

    override suspend fun revokeToken(accessToken: String): Response<Void> = api.revokeToken(
        clientCredentials, accessToken, "refresh_token"
    )!!

    /**
     * Uses the password grant with the full VMS scope, sent with the shared client credentials.
     */
    override fun requestToken(
        username: String,
        password: String
    ): Single<TokenResponseV3> = api.getTokenWithPassword(
        clientCredentials, username, password, GrantType.PASSWORD.apiValue, LoginApi.LoginApiConstants.SCOPE_VMS_ALL
    )

    // Falls back to the current user's owner account; without one, an empty response is emitted.
    override fun switchAccount(
        orgId: String?
    ): Single<SwitchAccountResponse> = (orgId ?: SessionManager.user?.ownerAccountId)
        ?.let { api.switchAccount(SwitchAccountBody(targetId = it)) }
        ?: Single.just(SwitchAccountResponse())

}
