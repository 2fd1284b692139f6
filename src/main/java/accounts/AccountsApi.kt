/*
 * Declares the Retrofit suspend calls for the v3 account endpoints. These cover the signed-in
 * account under accounts/self (the account itself, its capabilities and its responders) and the
 * list, create and delete calls on all accounts. Each call suspends until the body is converted to
 * the declared type. The patch, create and delete calls return Unit, so only the HTTP status of
 * their response matters.
 */
package accounts

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.accounts.AccountCapabilities
import com.lornelix.core.model.accounts.AccountEdition
import com.lornelix.core.model.accounts.AccountPatchBody
import com.lornelix.core.model.accounts.AccountResponder
import com.lornelix.core.model.accounts.CreateAccountBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * v3 endpoints of the signed-in account and, for a reseller, of the accounts it manages.
 */
interface AccountsApi {
    /**
     * A null include is left out of the URL by Retrofit; AccountsRepositoryImpl sends null when no
     * includes are asked for.
     */
    @GET("/api/v3.0/accounts/self")
    suspend fun getAccount(@Query("include") include: String?): Account

    @GET("/api/v3.0/accounts/self/capabilities")
    suspend fun getAccountCapabilities(): AccountCapabilities

    @PATCH("/api/v3.0/accounts/self")
    suspend fun patchAccount(@Body body: AccountPatchBody)

    /**
     * Both query values are sent as given; a null pageToken is dropped from the query string.
     */
    @GET("/api/v3.0/accounts")
    suspend fun getAccounts(
        @Query("pageSize") pageSize: Int,
        @Query("pageToken") pageToken: String?,
    ): PagedResponse<Account>

    @POST("/api/v3.0/accounts")
    suspend fun createAccount(@Body body: CreateAccountBody)

    @DELETE("/api/v3.0/accounts/{accountId}")
    suspend fun deleteAccount(@Path("accountId") accountId: String)

    @GET("/api/v3.0/accounts/editions")
    suspend fun getAccountEditions(): PagedResponse<AccountEdition>

    /**
     * pageSize caps how many responders come back in one page.
     */
    @GET("/api/v3.0/accounts/self/responders")
    suspend fun getResponders(@Query("pageSize") pageSize: Int): PagedResponse<AccountResponder>
}
