/*
 * Forwards each repository call to AccountsApi. Two calls shape the request first: getAccount
 * turns its include list into one query value, and getResponders fixes the page size.
 */
package accounts

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.accounts.AccountCapabilities
import com.lornelix.core.model.accounts.AccountEdition
import com.lornelix.core.model.accounts.AccountPatchBody
import com.lornelix.core.model.accounts.AccountResponder
import com.lornelix.core.model.accounts.CreateAccountBody

/**
 * For example, includes whose values are x and y go out as include=x,y.
 */
class AccountsRepositoryImpl(private val api: AccountsApi) : AccountsRepository {

    /** Includes go out as one comma-separated value; none leaves the parameter out. */
    override suspend fun getAccount(includes: List<Account.Include>): Account =
        api.getAccount(includes.takeIf { it.isNotEmpty() }?.joinToString(",") { it.value })

    override suspend fun getAccountCapabilities(): AccountCapabilities = api.getAccountCapabilities()

    override suspend fun patchAccount(body: AccountPatchBody) = api.patchAccount(body)

    /**
     * Fetches a single page per call; a caller wanting every account repeats the call with the
     * next page token.
     */
    override suspend fun getAccounts(pageSize: Int, pageToken: String?): PagedResponse<Account> =
        api.getAccounts(pageSize, pageToken)

    override suspend fun createAccount(body: CreateAccountBody) = api.createAccount(body)

    override suspend fun deleteAccount(accountId: String) = api.deleteAccount(accountId)

    override suspend fun getAccountEditions(): PagedResponse<AccountEdition> = api.getAccountEditions()

    /** One result is enough to know whether any responder exists; the total says how many. */
    override suspend fun getResponders(): PagedResponse<AccountResponder> = api.getResponders(1)
}
