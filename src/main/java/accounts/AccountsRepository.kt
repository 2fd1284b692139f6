/*
 * Lists the account operations callers use, without Retrofit types; AccountsRepositoryImpl
 * forwards each one to the AccountsApi call of the same name.
 */
package accounts

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.accounts.AccountCapabilities
import com.lornelix.core.model.accounts.AccountEdition
import com.lornelix.core.model.accounts.AccountPatchBody
import com.lornelix.core.model.accounts.AccountResponder
import com.lornelix.core.model.accounts.CreateAccountBody

interface AccountsRepository {
    /**
     * The default empty list fetches the account with no include parameter at all.
     */
    suspend fun getAccount(includes: List<Account.Include> = emptyList()): Account

    suspend fun getAccountCapabilities(): AccountCapabilities

    suspend fun patchAccount(body: AccountPatchBody)

    suspend fun getAccounts(pageSize: Int, pageToken: String?): PagedResponse<Account>

    suspend fun createAccount(body: CreateAccountBody)

    suspend fun deleteAccount(accountId: String)

    suspend fun getAccountEditions(): PagedResponse<AccountEdition>

    /**
     * Takes no page size because the implementation fixes it at one result.
     */
    suspend fun getResponders(): PagedResponse<AccountResponder>
}
