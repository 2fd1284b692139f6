package accounts

import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.accounts.AccountCapabilities

class AccountsRepositoryImpl(private val api: AccountsApi) : AccountsRepository {

    /** Includes go out as one comma-separated value; none leaves the parameter out. */
    override suspend fun getAccount(includes: List<Account.Include>): Account =
        api.getAccount(includes.takeIf { it.isNotEmpty() }?.joinToString(",") { it.value })

    override suspend fun getAccountCapabilities(): AccountCapabilities = api.getAccountCapabilities()
}
