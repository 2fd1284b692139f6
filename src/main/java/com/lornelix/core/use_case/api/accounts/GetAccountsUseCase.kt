/*
 * Supplies one page of accounts for paged listings, fetched from the accounts repository by page
 * size and cursor on the injected dispatcher. The page is then rebuilt so that the session's
 * active account is left out of its results and the total is reduced by one. The search and sort
 * arguments satisfy the PagedUseCase signature but are not forwarded to the repository.
 */
package com.lornelix.core.use_case.api.accounts

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.use_case.api.PagedUseCase
import accounts.AccountsApi
import accounts.AccountsRepository
import accounts.AccountsRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAccountsUseCase(
    private val accountsAPI: AccountsApi = ApiClient.retrofit.create(AccountsApi::class.java),
    private val accountsRepository: AccountsRepository = AccountsRepositoryImpl(accountsAPI),
    private val sessionManager: SessionManager = SessionManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PagedUseCase<Account>() {
    override suspend operator fun invoke(
        search: String?,
        cursor: String?,
        pageSize: Int,
        sort: Sort?
    ): PagedResponse<Account> = withContext(dispatcher) {
        // The active account is left out of the returned page and the total
        accountsRepository.getAccounts(pageSize, cursor)
            .run {
                // The active account id is read again for each element, so it comes from the
                // session at the time of filtering.
                val filteredAccounts = results.filter { it.id != sessionManager.user?.activeAccountId }
                // copy keeps every other page field, including any cursor, exactly as returned.
                copy(
                    results = filteredAccounts,
                    totalSize = totalSize - 1
                )
            }
    }
}
