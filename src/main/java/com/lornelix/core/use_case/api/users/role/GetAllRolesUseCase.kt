/*
 * Collects roles from every page of the role API by following next-page tokens until none is
 * returned, keeping only roles whose assignable flag equals the argument. Each request asks for
 * the ASSIGNABLE include. Work runs on the injected dispatcher, IO by default, and any Exception
 * is returned as Result2.Error instead of being thrown.
 */
package com.lornelix.core.use_case.api.users.role

import com.lornelix.core.api.users.role.RoleApi
import com.lornelix.core.api.users.role.RoleAssignmentApi
import com.lornelix.core.api.users.role.RoleAssignmentRemoteDataSource
import com.lornelix.core.model.users.role.Role
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase to retrieve all roles from the API
 */
class GetAllRolesUseCase(
    api: RoleApi = ApiClient.retrofit.create(RoleApi::class.java),
    private val repository: RoleAssignmentApi = RoleAssignmentRemoteDataSource(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
    /**
     * Fetch all role pages from the API, keeping the roles whose assignable flag matches [assignable]
     */
    suspend fun fetchAllRoles(assignable: Boolean = true): Result2<List<Role>, Exception> = withContext(dispatcher) {
        try {
            val allRoles = mutableListOf<Role>()

            // The empty string requests the first page and also serves as the stop signal checked
            // by the loop.
            var pageToken = ""

            do {
                // The !! turns a null response into a NullPointerException, which the catch below
                // returns as an error.
                val response =  repository.getRolesPage(
                    null,
                    pageToken,
                    getDefaultIncludes()
                )!!
                // A null next token becomes "" and ends the loop. For example, tokens "a" and then
                // null mean two requests.
                pageToken = response.nextPageToken ?: ""
                // Filtering happens per page. A page with no matching roles adds nothing, but
                // paging still continues.
                allRoles.addAll(response.results.filter { it.assignable == assignable })
            } while (pageToken.isNotEmpty())
            Result2.Success(allRoles)
        } catch (e: Exception) {
            Result2.Error(e)
        }
    }

    companion object {
        /**
         * Get the default includes for the role list
         */
        @JvmStatic fun getDefaultIncludes() : List<Role.Include> {
            // Returns the same shared immutable list instance on every call.
            return ASSIGNABLE_INCLUDES
        }

        private val ASSIGNABLE_INCLUDES = listOf(Role.Include.ASSIGNABLE)
    }
}
