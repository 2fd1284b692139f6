package com.lornelix.core.use_case.device.bridge

import com.lornelix.core.api.device.bridge.BridgeApi
import com.lornelix.core.api.device.bridge.BridgeRepositoryV3
import com.lornelix.core.api.device.bridge.BridgeService
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.ThrowableResult

/**
 * Use case to get a list of bridges with pagination
 *
 * @param api [BridgeApi] instance used to build the default repository
 * @param repository [BridgeService] instance to use, defaults to [BridgeRepositoryV3]
 */
class GetBridgesUseCase(
    api: BridgeApi = ApiClient.retrofit.create(BridgeApi::class.java),
    private val repository: BridgeService = BridgeRepositoryV3(api),
) {


    /**
     * Get a list of bridges with pagination
     *
     * @param includes [Bridge.Include] relations to return
     * @param pageSize Optional: page size of pagination, default is 20
     * @param pageToken Optional: page token for pagination
     * @param ids Optional: list of ids to filter by
     * @param filter Optional: filter to apply
     * @return [ThrowableResult] with a list of [Bridge]s or an [Throwable]
     */
    suspend operator fun invoke(
        includes: List<Bridge.Include> = listOf(),
        pageSize: Int = DEFAULT_PAGE_SIZE,
        pageToken: String? = null,
        ids: List<String>? = null,
        filter: String? = null,
    ): ThrowableResult<PagedResponse<Bridge>> {
        // Any failure from the repository, including a non-network Throwable, comes back as an
        // Error result instead of propagating to the caller.
        return try {
            ThrowableResult.Success(
                repository.getBridges(includes, pageSize, pageToken, ids, filter, null)!!
            )
        } catch (e: Throwable) {
            // The caught Throwable is passed through unchanged, so callers can inspect its
            // concrete type.
            ThrowableResult.Error(e)
        }
    }

    companion object {
        /**
         * Used when the caller passes no pageSize; one call returns at most one page, and the
         * caller follows pageToken for more.
         */
        const val DEFAULT_PAGE_SIZE = 20
    }
}
