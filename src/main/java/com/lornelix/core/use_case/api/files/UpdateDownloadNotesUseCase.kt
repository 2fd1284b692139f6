package com.lornelix.core.use_case.api.files

import com.lornelix.core.model.file.File
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.CallState
import i7.FilesRepositoryImpl
import i7.FilesApi
import i7.FilesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Default wiring sends download updates through FilesRepositoryImpl built on FilesApi; pass a
 * FilesRepository to substitute it, leaving the unused FilesApi default in place.
 */
class UpdateDownloadNotesUseCase(
    downloadsAPI: FilesApi = ApiClient.retrofit.create(FilesApi::class.java),
    val downloadsRepository: FilesRepository = FilesRepositoryImpl(
        downloadsAPI
    ),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Success yields CallState.Idle, not a result carrying data; any Exception becomes
     * CallState.Failure instead of propagating.
     */
    suspend operator fun invoke(fileId: String, notes: String) = withContext(dispatcher) {
        try {
            downloadsRepository.updateFile(fileId = fileId, file = File(notes = notes))
            CallState.Idle
        } catch (ex: Exception) {
            CallState.Failure(ex)
        }
    }
}
