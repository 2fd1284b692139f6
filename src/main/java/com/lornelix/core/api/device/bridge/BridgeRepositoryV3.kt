/*
 * Adapts BridgeApi calls to the BridgeService interface. List arguments become joined strings,
 * blank queries become null, and each API reply is forced non-null with !!, so a null reply
 * surfaces as a NullPointerException. getBridgesPaging builds a Pager whose BridgePagingSource
 * calls back into getBridges on this same instance, so paged and one-shot listing share one
 * request path.
 */
package com.lornelix.core.api.device.bridge

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.bridge.ActionsBridgeRequest
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.model.device.bridge.BridgeRequest
import com.lornelix.core.model.device.bridge.CreateBridgeRequest
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implementation of [BridgeService]
 */
class BridgeRepositoryV3(
    private val api: BridgeApi
) : BridgeService {

    /**
     * Includes use joinToString's default separator, a comma followed by a space.
     */
    override suspend fun getBridgeIncluding(id: String, includes: List<Bridge.Include>?): Bridge =
        api.getBridge(id, includes?.joinToString { it.value })!!

    /**
     * Maps arguments onto the API's positional parameters. A blank or whitespace-only query is
     * sent as null, the sixth API argument is always null, and ids are joined as "x,y".
     */
    override suspend fun getBridges(
        includes: List<Bridge.Include>?,
        pageSize: Int,
        pageToken: String?,
        ids: List<String>?,
        query: String?,
        sort: Sort?
    ): PagedResponse<Bridge> = api.getBridges(pageSize, pageToken, includes?.joinToString { it.value }, query?.ifBlank { null },
        sort?.value, null, ids?.joinToString(","))!!

    /**
     * The factory runs on every invalidation and builds a fresh source with the same filters. Both
     * the PagingConfig and each page request use pageSize.
     */
    override fun getBridgesPaging(
        includes: List<Bridge.Include>?,
        pageSize: Int,
        query: String?,
        sort: Sort?
    ): Flow<PagingData<Bridge>> =
        Pager(
            config = PagingConfig(pageSize = pageSize),
            pagingSourceFactory = {
                BridgePagingSource(this, pageSize, includes, query, sort)
            }
        ).flow

    /**
     * Wraps name and description in a CreateBridgeRequest, and a null reply throws.
     */
    override suspend fun createBridge(name: String, description: String): Bridge =
        api.createBridge(CreateBridgeRequest(name, description))!!

    /**
     * Like updateBridge and deleteBridge, returns the raw Response and leaves its status
     * unchecked.
     */
    override suspend fun performActions(id: String, request: ActionsBridgeRequest): Response<ResponseBody> =
        api.performActions(id, request)!!

    override suspend fun updateBridge(id: String, request: BridgeRequest): Response<ResponseBody> =
        api.updateBridge(id, request)!!

    override suspend fun deleteBridge(id: String): Response<ResponseBody> =
        api.deleteBridge(id)!!

}
