package accounts

import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.accounts.AccountCapabilities

interface AccountsRepository {
    suspend fun getAccount(includes: List<Account.Include> = emptyList()): Account

    suspend fun getAccountCapabilities(): AccountCapabilities
}
