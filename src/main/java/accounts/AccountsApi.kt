package accounts

import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.accounts.AccountCapabilities
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * v3 endpoints of the signed-in account.
 */
interface AccountsApi {
    @GET("/api/v3.0/accounts/self")
    suspend fun getAccount(@Query("include") include: String?): Account

    @GET("/api/v3.0/accounts/self/capabilities")
    suspend fun getAccountCapabilities(): AccountCapabilities
}
