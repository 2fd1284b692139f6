package com.lornelix.core.use_case.api.files

import com.lornelix.core.model.file.File
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.CallState
import i7.FilesApi
import i7.FilesRepository
import i7.FilesRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Regular files use FilesRepositoryImpl over FilesApi, unlike download updates, which go through
 * CameraAdapter over DownloadsApi.
 */
class UpdateFileNameUseCase(
    filesAPI: FilesApi = ApiClient.retrofit.create(FilesApi::class.java),
    val filesRepository: FilesRepository = FilesRepositoryImpl(
        filesAPI
    ),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Only the name is set on the File passed to updateFile; success returns CallState.Idle and
     * any Exception is returned as CallState.Failure.
     */
    suspend operator fun invoke(fileId: String, name: String) = withContext(dispatcher) {
        try {
            filesRepository.updateFile(fileId = fileId, file = File(name = name))
            CallState.Idle
        } catch (ex: Exception) {
            CallState.Failure(ex)
        }
    }
}
