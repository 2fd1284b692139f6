/*
 * Builds a paged stream of files by passing filter, sort and include options to a files
 * repository, which by default wraps a Retrofit client made from the shared ApiClient. The use
 * case keeps no state of its own, and each listFiles call returns the Flow that the repository
 * gives back.
 */
package com.lornelix.core.use_case.api.files

import androidx.paging.PagingData
import com.lornelix.core.model.file.File
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.network.v3.ApiClient
import i7.FilesApi
import i7.FilesRepository
import i7.FilesRepositoryImpl
import kotlinx.coroutines.flow.Flow
import retrofit2.create

class ListFilesUseCase(
    api: FilesApi = ApiClient.retrofit.create(),
    private val repository: FilesRepository = FilesRepositoryImpl(api)
) {

    /**
     * Get a prefilled list of files. The files will be filled in with the [include] selections,
     * and filtered by the [mimeType].
     */
    fun listFiles(
        query: String? = null,
        include: List<File.Include> = defaultIncludes,
        mimeType: MimeType? = null,
        parentFolderId: String? = null,
        sort: String = File.SortType.CreateTimestampAscending.value,
        name: String? = null,
    ): Flow<PagingData<File>> {
        // The MimeType is reduced to its type string before it reaches the repository, so a null
        // mimeType passes through as null.
        return repository.listFiles(
            include = include,
            sort = sort,
            parentFolderId = parentFolderId,
            mimeType = mimeType?.type,
            query = query,
            name = name,
        )
    }

    companion object {
        /**
         * Default for include: a caller who passes nothing asks for all eight of these options,
         * and a caller who passes a shorter list asks for fewer.
         */
        val defaultIncludes = listOf(
            File.Include.Size,
            File.Include.CreateTimestamp,
            File.Include.Metadata,
            File.Include.Details,
            File.Include.Notes,
            File.Include.Tags,
            File.Include.PublicShare,
            File.Include.ChildCount
        )
    }
}
