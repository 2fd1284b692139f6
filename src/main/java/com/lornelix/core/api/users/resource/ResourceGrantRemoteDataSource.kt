/*
 * Adapts ResourceGrantApi to ResourceGrantQueryApi: uploads go straight to bulk create, deletions
 * are wrapped in a ResourceGrantBulkUpdateBody, and page queries forward the type's apiValue.
 */
package com.lornelix.core.api.users.resource

import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrantBulkUpdateBody

class ResourceGrantRemoteDataSource(
    private val api: ResourceGrantApi,
) : ResourceGrantQueryApi {

    /**
     * Id lists are sent comma-joined, so listOf("a", "b") becomes "a,b"; a null list stays null,
     * and a null reply throws through the !! assertion.
     */
    override suspend fun getResourceGrantPage(
        pageSize: Int?,
        pageToken: String?,
        type: ResourceGrant.Type,
        resourceIds: List<String>?,
        itemIds: List<String>?,
    ) = api.getResourceGrants(
        type.apiValue,
        resourceIds?.joinToString(separator = ","),
        itemIds?.joinToString(separator = ","),
        pageSize,
        pageToken,
    )!!

    override suspend fun uploadItems(items: List<ResourceGrant>) {
        api.bulkCreateResourceGrants(items)
    }

    override suspend fun deleteItems(items: List<ResourceGrant>) {
        api.bulkDeleteResourceGrants(
            ResourceGrantBulkUpdateBody(
                items,
            ),
        )
    }
}
