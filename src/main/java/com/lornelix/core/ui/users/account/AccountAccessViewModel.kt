/*
 * Specializes the shared resource access view model for accounts. It passes the ACCOUNT grant
 * type, the grant update use case and the session manager to the base class, and it supplies the
 * paged account list. fetchItems forwards the target user id and the search query to the account
 * grants pager, which pairs each account with its resource grant.
 */
package com.lornelix.core.ui.users.account

import androidx.paging.PagingData
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Sort
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.ui.users.ResourceAccessViewModel
import com.lornelix.core.use_case.api.users.resource.AccountGrantsPagerUseCase
import com.lornelix.core.use_case.api.users.resource.UpdateResourceGrantsUseCase
import kotlinx.coroutines.flow.Flow

/**
 * The defaults create new use cases and use the SessionManager object, so the view model can be
 * built with no arguments.
 */
class AccountAccessViewModel(
    private val getAccounts: AccountGrantsPagerUseCase = AccountGrantsPagerUseCase(),
    updateResourceGrants: UpdateResourceGrantsUseCase = UpdateResourceGrantsUseCase(),
    sessionManager: SessionManager = SessionManager,
) : ResourceAccessViewModel<Account>(
    ResourceGrant.Type.ACCOUNT,
    updateResourceGrants,
    sessionManager,
) {
    override fun fetchItems(
        targetUserId: String?,
        query: String?,
        sort: Sort?,
    ): Flow<PagingData<ItemToResourceGrant<Account>>> = getAccounts.getAccountGrantsPaged(
        targetUserId, query)
}
