/*
 * Sends one file's full tag list to the repository's updateFile on the given dispatcher and turns
 * the outcome into CallState, so callers check the returned value rather than catch errors.
 */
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

class UpdateFileTagsUseCase(
    filesAPI: FilesApi = ApiClient.retrofit.create(FilesApi::class.java),
    val filesRepository: FilesRepository = FilesRepositoryImpl(
        filesAPI
    ),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The whole tags list goes in one File with only tags set; success gives CallState.Idle, any
     * Exception gives CallState.Failure.
     */
    suspend operator fun invoke(fileId: String, tags: List<String>) = withContext(dispatcher) {
        try {
            // Fields other than tags are left at File's defaults; fileId is passed separately, not
            // set on the File.
            filesRepository.updateFile(fileId = fileId, file = File(tags = tags))
            CallState.Idle
        } catch (ex: Exception) {
            CallState.Failure(ex)
        }
    }
}
