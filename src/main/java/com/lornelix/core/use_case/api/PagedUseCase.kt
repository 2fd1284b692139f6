/*
 * Defines a suspend, callable contract that returns one page of results, with every argument
 * optional.
 */
package com.lornelix.core.use_case.api

import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.Sort

abstract class PagedUseCase<T> {
    /**
     * Overrides inherit these default values and cannot redeclare them.
     */
    abstract suspend operator fun invoke(
        query: String? = null,
        filter: String? = null,
        pageSize: Int = DEFAULT_PAGE_SIZE,
        sort: Sort? = null
    ): PagedResponse<T>

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
