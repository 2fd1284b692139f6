package com.lornelix.core.model

/** The same page (tokens, total size) holding other results, e.g. each item paired with more data. */
fun <T, R> PagedResponse<T>.copy(results: List<R>): PagedResponse<R> =
    PagedResponse(nextPageToken, prevPageToken, totalSize, results)
