package accounts

import com.lornelix.core.model.accounts.Account
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The v3 accounts endpoints.
 */
interface AccountsApi {
    @GET("api/v3.0/accounts/self")
    suspend fun getAccount(@Query("include") includes: String?): Account
}

interface AccountsRepository {
    suspend fun getAccount(includes: List<Account.Include> = emptyList()): Account
}

class AccountsRepositoryImpl(private val api: AccountsApi) : AccountsRepository {
    // An empty include list sends no include parameter.
    override suspend fun getAccount(includes: List<Account.Include>): Account =
        api.getAccount(includes.takeIf { it.isNotEmpty() }?.joinToString(",") { it.value })
}
