/*
 * Sends a layout update through the layouts repository on the caller's own dispatcher and reports
 * the outcome as a Result3 value instead of throwing.
 */
package com.lornelix.core.use_case.api.layout

import com.lornelix.core.api.layout.LayoutApi
import com.lornelix.core.api.layout.LayoutRepositoryV3
import com.lornelix.core.api.layout.LayoutsApi
import com.lornelix.core.model.layout.LayoutUpdate
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3

class UpdateLayoutUseCase(
    api: LayoutApi = ApiClient.retrofit.create(LayoutApi::class.java),
    private val repository: LayoutsApi = LayoutRepositoryV3(api = api),
) {
    suspend operator fun invoke(
        layoutId: String, layoutUpdate: LayoutUpdate
    ): Result3<Throwable> {
        return try {
            // Any value the call returns is ignored, and finishing without an exception counts as
            // success.
            repository.updateLayoutAsync(layoutId, layoutUpdate)
            Result3.Success
        } catch (e: Throwable) {
            Result3.Failure(e)
        }
    }
}
