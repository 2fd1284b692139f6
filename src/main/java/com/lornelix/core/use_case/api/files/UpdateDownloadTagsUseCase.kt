/*
 * Replaces one file's tags by putting them in an otherwise empty File and calling the repository's
 * updateFile on the injected dispatcher, reporting the outcome as a CallState value instead of
 * throwing.
 */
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

class UpdateDownloadTagsUseCase(
    downloadsAPI: FilesApi = ApiClient.retrofit.create(FilesApi::class.java),
    val downloadsRepository: FilesRepository = FilesRepositoryImpl(
        downloadsAPI
    ),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * An empty tags list is still sent as is; success gives CallState.Idle, any Exception gives
     * CallState.Failure.
     */
    suspend operator fun invoke(fileId: String, tags: List<String>) = withContext(dispatcher) {
        try {
            downloadsRepository.updateFile(fileId = fileId, file = File(tags = tags))
            CallState.Idle
        } catch (ex: Exception) {
            // Catching Exception also catches CancellationException, so a cancelled call is
            // returned as Failure too.
            CallState.Failure(ex)
        }
    }
}
