/*
 * Counts the resource grants of one type for a single id, using the total reported with the first
 * page.
 */
package com.lornelix.core.use_case.api.users.resource

import com.lornelix.core.model.users.resource.ResourceGrant

class GetResourceGrantsTotalSizeUseCase(
    private val getResourceGrants: GetResourceGrantsUseCase = GetResourceGrantsUseCase(),
) {

    /**
     * Returns null when the lookup fails.
     */
    suspend operator fun invoke(type: ResourceGrant.Type, id: String): Int? =
        getResourceGrants(type, listOf(id), page = 1).getOrNull()?.totalSize

}
