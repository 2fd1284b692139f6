/*
 * Loads pages of users for the paging library by passing each page key and size to the
 * repository's users request.
 */
package com.lornelix.core.api.users

import com.lornelix.core.api.EenPagingSource
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort
import com.lornelix.core.model.users.User

class UsersPagingSource(
    private val repository: UsersRepository,
    pageSize: Int,
    private val sorts: List<Sort>?,
    private val includes: List<User.Include>?,
    private val query: String?,
) : EenPagingSource<User>(pageSize) {
    /**
     * The page key becomes the request's page token, while the sorts, includes and query set at
     * construction stay the same for every page.
     */
    override suspend fun fetchPage(pageKey: String, pageSize: Int): PagedResponse<User> =
        repository.getUsers(pageSize, pageKey, sorts, includes, query)
}
