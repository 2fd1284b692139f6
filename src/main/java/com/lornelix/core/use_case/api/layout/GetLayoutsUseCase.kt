/*
 * Loads one page of layouts by delegating to a layouts repository on a background dispatcher, IO
 * by default. The default wiring builds a Retrofit LayoutApi from the shared ApiClient and wraps
 * it in LayoutRepositoryV3, and callers can inject either piece.
 */
package com.lornelix.core.use_case.api.layout

import com.lornelix.core.api.layout.LayoutApi
import com.lornelix.core.api.layout.LayoutRepositoryV3
import com.lornelix.core.api.layout.LayoutsApi
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.use_case.api.PagedUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLayoutsUseCase(
    api: LayoutApi = ApiClient.retrofit.create(LayoutApi::class.java),
    private val repository: LayoutsApi = LayoutRepositoryV3(api = api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PagedUseCase<LayoutV3>() {
    override suspend operator fun invoke(
        query: String?,
        cursor: String?,
        pageSize: Int,
        sort: Sort?
    ): PagedResponse<LayoutV3> = withContext(dispatcher) {
        // Arguments go in the repository's order: pageSize, cursor, null, query, null, and the
        // sort value is not passed on. A null result throws NullPointerException through `!!`.
        repository.getLayoutsAsync(pageSize, cursor, null, query, null)!!
    }
}
