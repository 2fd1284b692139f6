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
 * Notes update for regular files, wired to FilesRepositoryImpl over FilesApi by default; the
 * dispatcher defaults to Dispatchers.IO.
 */
class UpdateFileNotesUseCase(
    filesAPI: FilesApi = ApiClient.retrofit.create(FilesApi::class.java),
    val filesRepository: FilesRepository = FilesRepositoryImpl(
        filesAPI
    ),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Notes are sent unchanged, so an empty string is passed through; any Exception is wrapped in
     * CallState.Failure rather than thrown.
     */
    suspend operator fun invoke(fileId: String, notes: String) = withContext(dispatcher) {
        try {
            filesRepository.updateFile(fileId = fileId, file = File(notes = notes))
            CallState.Idle
        } catch (ex: Exception) {
            CallState.Failure(ex)
        }
    }
}
