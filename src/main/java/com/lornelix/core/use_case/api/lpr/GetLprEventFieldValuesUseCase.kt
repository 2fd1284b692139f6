/*
 * Returns LPR event field values, served from the shared in-memory holder when it already has
 * them. Otherwise it fetches them from the repository on the given dispatcher, converts them and
 * stores them in the holder so later calls skip the network. Any exception, including the one `!!`
 * throws on a null repository response, becomes Result.Error.
 */
package com.lornelix.core.use_case.api.lpr

import com.lornelix.core.api.vsp.LprEventApi
import com.lornelix.core.api.vsp.LprEventRepository
import com.lornelix.core.api.vsp.LprRepositoryV3
import com.lornelix.core.model.vsp.LprEventFieldValues
import com.lornelix.core.model.vsp.toLprEventFieldValues
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.vsp.LprEventHolder
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for fetching LPR event field values.
 */
class GetLprEventFieldValuesUseCase(
    api: LprEventApi = ApiClient.retrofit.create(LprEventApi::class.java),
    private val repository: LprEventRepository = LprRepositoryV3(api),
    private val cache: LprEventHolder = LprEventHolder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Fetches LPR event field values.
     */
    suspend fun fetchFieldValues(): Result<LprEventFieldValues, Exception> = withContext(dispatcher) {
        try {
            // check in-memory cache first
            cache.lprEventFieldValues?.let {
                // Returning from withContext here skips both the fetch and the cache write.
                return@withContext Result.Success(it)
            }
            // fetch from API
            val fieldValues = repository.getFieldValues()!!.toLprEventFieldValues()
            // Storing happens only after conversion succeeds, so a failed fetch leaves nothing
            // cached and the next call retries the API.
            cache.set(fieldValues)
            Result.Success(fieldValues)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
