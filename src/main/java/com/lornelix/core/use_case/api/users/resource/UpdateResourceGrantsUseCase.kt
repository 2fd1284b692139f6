/*
 * Applies one user's list of grant changes for one resource type in a single bulk update. Changes
 * are split by their grant flag into two lists of ResourceGrant objects, and the call runs on the
 * injected dispatcher.
 */
package com.lornelix.core.use_case.api.users.resource

import com.lornelix.core.api.users.resource.ResourceGrantApi
import com.lornelix.core.api.users.resource.ResourceGrantQueryApi
import com.lornelix.core.api.users.resource.ResourceGrantRemoteDataSource
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.users.ResourceGrantChange
import com.lornelix.core.use_case.api.BulkUpdateUseCase
import com.lornelix.core.util.Result3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateResourceGrantsUseCase(
    private val api: ResourceGrantApi = ApiClient.retrofit.create(ResourceGrantApi::class.java),
    private val repository: ResourceGrantQueryApi = ResourceGrantRemoteDataSource(api),
    private val bulkUpdate: BulkUpdateUseCase<ResourceGrant> = BulkUpdateUseCase(repository),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * The result comes straight from the bulk update and is not reworked here.
     */
    suspend operator fun invoke(id: String, type: ResourceGrant.Type, changes: List<ResourceGrantChange>): Result3<Exception> =
        withContext(dispatcher) {
            with(changes) {
                // The first list holds changes with grant true and the second those with false.
                // For example, changes a(true), b(false) and c(true) give [a, c] and [b].
                bulkUpdate.invoke(
                    filter { it.grant }.toResourceGrants(id, type),
                    filter { !it.grant }.toResourceGrants(id, type)
                )
            }
        }

    /**
     * Each change keeps only its id as resourceId, and the shared user id and type are added to
     * it.
     */
    private fun List<ResourceGrantChange>.toResourceGrants(id: String, type: ResourceGrant.Type) = map {
        ResourceGrant(
            userId = id,
            resourceId = it.id,
            resourceType = type
        )
    }

}
