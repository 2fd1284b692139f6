/*
 * Pages every account joined with whether the user holds an account resource grant to it. The
 * accounts use case is the item source, each account's id is the key matched against grants, and
 * the page size is the shared default. Query and filter pass straight through, and no sort is
 * given.
 */
package com.lornelix.core.use_case.api.users.resource

import androidx.paging.PagingData

import com.lornelix.core.api.users.resource.ResourceGrantConstants
import com.lornelix.core.api.users.resource.ResourceGrantPagerFactory
import com.lornelix.core.api.users.resource.ResourceGrantPagingApi
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.use_case.api.accounts.GetAccountsUseCase

import kotlinx.coroutines.flow.Flow

/**
 * Both dependencies default to new instances, so callers can build it with no arguments or pass
 * test doubles.
 */
class AccountGrantsPagerUseCase(
    private val getAccounts: GetAccountsUseCase = GetAccountsUseCase(),
    private val repository: ResourceGrantPagingApi = ResourceGrantPagerFactory(),
) {

    /**
     * Pages accounts, each combined with a flag telling whether the user has a resource grant to that account.
     */
    fun getAccountGrantsPaged(
        query: String? = null,
        filter: String? = null,
    ): Flow<PagingData<ItemToResourceGrant<Account>>> = repository.getItemToResourceGrantPaging(
        ResourceGrant.Type.ACCOUNT,
        getAccounts,
        { it.id },
        ResourceGrantConstants.DEFAULT_PAGE_SIZE,
        query,
        filter,
        null,
    )

}
