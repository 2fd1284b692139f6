package com.lornelix.core.api.login

import Be.I_2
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
     * Built once per repository from the shared Retrofit instance, so every call here uses the
     * same client setup.
     */
    private val api = ApiClient.retrofit.create<LoginApi>()

    override fun getClientSettings(): I_2<ClientSettings> =
        api.getClientSettings()

    override fun getCurrentToken(): I_2<TokenResponseV3> = api.requestToken()

    override fun getOldCookieCall(): I_2<Response<ResponseBody>> =
        api.getOldCookieCall()

    override suspend fun revokeSession(refreshToken: String): Response<Void> = api.revokeToken(
        tokenToRevoke = refreshToken
    )

    override suspend fun revokeToken(accessToken: String): Response<Void> = api.revokeToken(
        tokenToRevoke = accessToken,
        tokenType = "refresh_token"
    )

    /**
     * Exchanges the user's credentials directly for a token response.
     */
    override fun requestToken(
        username: String,
        password: String
    ): I_2<TokenResponseV3> = api.requestTokenWithPassword(
        username = username,
        password = password
    )

    // Falls back to the current user's owner account; without one, an empty response is emitted.
    override fun switchAccount(
        orgId: String?
    ): I_2<SwitchAccountResponse> = (orgId ?: SessionManager.user?.ownerAccountId)
        ?.let { api.switchAccount(SwitchAccountBody(accountId = it)) }
        ?: I_2.r0(SwitchAccountResponse())

}
