package com.lornelix.core.api.device.camera

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornelix.core.model.Sort
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.Tag
import com.lornelix.core.model.layout.LayoutV3

/**
 * Implementation of [PagingSource] for loading a paginated list of cameras.
 */
class CameraPagingSource(
    private val repository: CameraRepository,
    private val includes: List<Camera.Include>? = null,
    private val nameFilter: String? = null,
    private val query: String? = null,
    private val layout: LayoutV3? = null,
    private val tag: Tag? = null,
    private val enabledFilter: Boolean? = null,
    private val archivedFilter: Boolean? = null,
    private val sort: Sort? = null
) : PagingSource<String, Camera>() {

    /**
     * Indicates whether this [PagingSource] supports jumping to an arbitrary position.
     *
     * This is set to `true`.
     */
    override val jumpingSupported: Boolean = true

    /**
     * Loads a page of data based on the provided [LoadParams].
     *
     * This method fetches a page of camera data from the repository, processes it, and determines
     * the appropriate keys for loading the next and previous pages.
     *
     * @param params The parameters for loading, containing the key (page token) and page size.
     * @return A [LoadResult] containing either the loaded data or an error.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Camera> {
        // Exceptions from the fetch become a load error instead of escaping to the Paging library.
        return try {
            // Get the current page token or empty string for first page
            val pageToken = params.key ?: EMPTY

            // Fetch data from the repository
            val response = repository.getCameras(includes, params.loadSize, query, nameFilter, layout?.id, null, pageToken,
                tag?.let { listOf(it.name) }, enabledFilter, null, archivedFilter, sort)!!

            // Only provide a next key if we got a full page and a valid next token
            val nextKey =
                if (response.results.size >= params.loadSize && !response.nextPageToken.isNullOrEmpty()) {
                    // A next key is given only when the page was full and a non-empty token came
                    // back; a page of 18 with a load size of 20 stops paging.
                    response.nextPageToken
                } else {
                    // Unlike the bridge source, this source sizes each request by params.loadSize,
                    // which may differ between the first load and later loads.
                    null
                }

            // Only provide a prev key if we have a current page token
            val prevKey =
                if (pageToken == EMPTY) null else response.prevPageToken

            // The page may be empty; its keys alone decide whether more loads follow.
            LoadResult.Page(
                data = response.results,
                prevKey = prevKey,
                nextKey = nextKey
            )

          } catch (e: Exception) {
            // Any exception, including from the argument mapping above, is reported as this error.
            LoadResult.Error(e)
        }
    }

    /**
     * Returns a key that can be used to refresh the data when the paging source is invalidated.
     *
     * This method is called when the Paging library needs to reload the data. It attempts to
     * find the previous key associated with the closest page to the current anchor position.
     *
     * @param state The current [PagingState] containing information about the loaded pages.
     * @return The key to use for refreshing the data, or `null` if no appropriate key can be found.
     */
    override fun getRefreshKey(state: PagingState<String, Camera>): String? {
        // The page nearest the anchor is reloaded from its previous key, which is null on the
        // first page, so refresh then starts from the beginning.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    companion object {
        /**
         * The empty token is used for the first request and checked to suppress the previous key.
         */
        const val EMPTY = ""
    }
}
