@file:JvmName("PagedResponseKt")

package com.lornelix.core.model

/**
 * Map the internal data of this paged response, while maintaining the paging and total count.
 *
 * @param results List<OUT>
 * @return PagedResponse<OUT>
 */
fun <IN, OUT> PagedResponse<IN>.copy(results: List<OUT>): PagedResponse<OUT> = PagedResponse(nextPageToken, prevPageToken, totalSize, results)
