package com.lornelix.core.use_case.api.files

import com.lornelix.core.model.file.File
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Resource2
import i7.FilesApi
import i7.FilesRepository
import i7.FilesRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tags update for regular files through FilesRepositoryImpl; callers may inject both the
 * repository and the dispatcher.
 */
class UpdateFileTagsUseCase(
    filesAPI: FilesApi = ApiClient.retrofit.create(FilesApi::class.java),
    val filesRepository: FilesRepository = FilesRepositoryImpl(
        filesAPI
    ),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The whole tags list goes in one File with only tags set; success gives Resource2.Idle, any
     * Exception gives Resource2.Failure.
     */
    suspend operator fun invoke(fileId: String, tags: List<String>) = withContext(dispatcher) {
        try {
            filesRepository.updateFile(fileId = fileId, file = File(tags = tags))
            Resource2.Idle
        } catch (ex: Exception) {
            Resource2.Failure(ex)
        }
    }
}
