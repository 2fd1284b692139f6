/*
 * Turns an optional folder name into a rooted path and returns the repository's paged Flow of
 * files for it, always asking for the same seven include fields.
 */
package com.lornelix.core.use_case.api.files

import androidx.paging.PagingData
import com.lornelix.core.model.file.File
import com.lornelix.core.network.v3.ApiClient
import i7.FilesRepositoryImpl
import i7.FilesApi
import i7.FilesRepository
import kotlinx.coroutines.flow.Flow

/**
 * Lists downloads through FilesRepositoryImpl as a paged Flow.
 */
class FileListUseCase(
    api: FilesApi = ApiClient.retrofit.create(FilesApi::class.java),
    val repository: FilesRepository = FilesRepositoryImpl(api),
) {

    operator fun invoke(folder: String?) : Flow<PagingData<File>> {
        // Null gives "/", and "Movies" gives "/Movies"; the name is not trimmed, so "/a" becomes
        // "//a".
        val path = folder?.let { "/$it" } ?: "/"

        return repository.streamFiles(
            include = listOf(
                File.Include.Size,
                File.Include.CreateTimestamp,
                File.Include.Metadata,
                File.Include.Details,
                File.Include.Notes,
                File.Include.Tags,
                File.Include.MD5
            ),
            folder = path
        )
    }

}
