/*
 * Adapts ExportsApi to ExportCopyApi. startExport forwards the details to createExport, and
 * retryExport calls copyExport with the strategy's value, returning any thrown exception,
 * including one for a null response, as a failed Result.
 */
package com.lornelix.core.api.exports

import com.lornelix.core.model.exports.ExportDetails
import com.lornelix.core.model.exports.RetryStrategy
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implementation of ExportCopyApi
 */
class ExportsRepositoryV3(private val api: ExportsApi) : ExportCopyApi {

    override suspend fun startExport(details: ExportDetails) {
        api.createExport(details)
    }

    override suspend fun retryExport(exportId: String, strategy: RetryStrategy): Result<Response<ResponseBody>> {
        return runCatching {
            api.copyExport(strategy.retryStrategy, exportId)!!
        }
    }
}
