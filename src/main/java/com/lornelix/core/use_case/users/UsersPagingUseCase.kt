/*
 * Supplies the users list as a Flow of paging data from the repository, optionally filtered by
 * search, sorted and with extra includes requested.
 */
package com.lornelix.core.use_case.users

import androidx.paging.PagingData
import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.model.Sort
import com.lornelix.core.model.users.User
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.flow.Flow

class UsersPagingUseCase(
    api: UsersApi = ApiClient.retrofit.create(
        UsersApi::class.java,
    ),
    private val repository: UsersRepository = UsersRepositoryV3(api = api),
) {
    companion object {
        /**
         * Default for limit when callers omit it.
         */
        const val pageSize = 20
    }

    /**
     * Arguments reach the repository as limit, sorts, includes, search, not in this parameter
     * order; keep both in step.
     */
    fun getUsersPaged(
        limit: Int = pageSize,
        search: String? = null,
        sorts: List<Sort>? = null,
        includes: List<User.Include>? = null,
    ): Flow<PagingData<User>> = repository.getUsersPaging(
        limit,
        sorts,
        includes,
        search,
    )
}
