/*
 * Fetches one page of resource grants, filtered by grant type and optional id lists, on an
 * injected dispatcher. The outcome comes back as a Result instead of an exception.
 */
package com.lornelix.core.use_case.api.users.resource

import com.lornelix.core.api.users.resource.ResourceGrantApi
import com.lornelix.core.api.users.resource.ResourceGrantQueryApi
import com.lornelix.core.api.users.resource.ResourceGrantRemoteDataSource
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.network.v3.ApiClient

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The default API instance is only used to build the default repository.
 */
class GetResourceGrantsUseCase(
    api: ResourceGrantApi = ApiClient.retrofit.create(ResourceGrantApi::class.java),
    private val repository: ResourceGrantQueryApi = ResourceGrantRemoteDataSource(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke(
        type: ResourceGrant.Type,
        ids: List<String>? = null,
        otherIds: List<String>? = null,
        page: Int? = null,
    ): Result<PagedResponse<ResourceGrant>> = withContext(dispatcher) {
        try {
            // A null page from the repository makes the !! throw, so it also ends up as a failure.
            val result = repository.getResourceGrantPage(page, null, type, ids, otherIds)!!
            Result.success(result)
        } catch (e: Exception) {
            // Any exception here becomes a failed Result, so callers read success or failure
            // without their own try block.
            Result.failure(e)
        }
    }

}
